package org.lorvolin.radio.data.model;

/**
 * A radio stream, as the analytics loggers report it.
 */
public class Stream {
    private final String title;

    public Stream(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
