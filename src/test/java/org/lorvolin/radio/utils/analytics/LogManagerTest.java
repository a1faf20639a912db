/*
 * Checks LogManager's fan-out by reflecting over EventLogger's public methods. Each hook is called
 * on a fresh LogManager holding two mocked loggers and must reach both in the order they were
 * added. The tests also check that dry run suppresses every hook until it is cleared. A null
 * Stream must be dropped for start and stop but passed on for selection.
 */
package org.lorvolin.radio.utils.analytics;

import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorvolin.radio.data.model.Stream;
import org.mockito.InOrder;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogManagerTest {
    private final EventLogger first = mock(EventLogger.class);
    private final EventLogger second = mock(EventLogger.class);
    private LogManager logManager;

    @Before
    public void freshLogManager() throws Exception {
        // The singleton outlives each test; start from one that holds only these two loggers.
        Field instance = LogManager.class.getDeclaredField("logManager");
        instance.setAccessible(true);
        instance.set(null, null);
        logManager = LogManager.getInstance().addLogger(first).addLogger(second);
    }

    /** Every event hook that LogManager takes from EventLogger. */
    private static List<Method> hooks() {
        List<Method> hooks = new ArrayList<>();
        for (Method method : EventLogger.class.getDeclaredMethods())
            if (Modifier.isPublic(method.getModifiers()))
                hooks.add(method);
        return hooks;
    }

    private static Object[] argumentsOf(Method hook) {
        Class<?>[] types = hook.getParameterTypes();
        Object[] arguments = new Object[types.length];
        for (int i = 0; i < types.length; i++)
            arguments[i] = types[i] == Stream.class ? new Stream("News") : "value " + i;
        return arguments;
    }

    @Test
    public void everyHookReachesEachLoggerInOrder() throws Exception {
        InOrder order = inOrder(first, second);
        for (Method hook : hooks()) {
            Object[] arguments = argumentsOf(hook);
            hook.invoke(logManager, arguments);
            // Invoking the hook on the verifier from order.verify checks that this mock got the
            // same call with equal arguments, after the previously verified call.
            hook.invoke(order.verify(first), arguments);
            hook.invoke(order.verify(second), arguments);
        }
    }

    @Test
    public void dryRunStopsEveryHookUntilTurnedOff() throws Exception {
        logManager.setDryRun(true);
        for (Method hook : hooks())
            hook.invoke(logManager, argumentsOf(hook));
        verifyNoInteractions(first, second);

        logManager.setDryRun(false);
        logManager.streamHeartbeat();
        verify(first).streamHeartbeat();
    }

    @Test
    public void nullStreamIsDroppedForStartAndStopButNotForSelection() {
        logManager.userStartedAStream(null, "auto");
        logManager.userStoppedAStream(null, "auto");
        verifyNoInteractions(first, second);

        logManager.userSelectedAStream(null);
        // The null Stream is forwarded here, so the second logger receives the call with null.
        verify(second).userSelectedAStream(null);
    }
}
