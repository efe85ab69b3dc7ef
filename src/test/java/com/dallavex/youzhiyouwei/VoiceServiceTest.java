package com.dallavex.youzhiyouwei;

import static com.dallavex.youzhiyouwei.ServerCase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import com.dallavex.youzhiyouwei.socket.VoiceService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import app.main.socket.ISocketService;
import server.PushServer;

/**
 * A broadcast to VoiceReceiver starts VoiceService, which connects to the push server (push.example is this
 * machine through src/test/resources/hosts, set as jdk.net.hosts.file in pom.xml), sends its heartbeat line, lets a
 * bound client send through ISocketService's proxy and stub, and reconnects after the push server restarts or once it
 * is up when it was down at the start.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceServiceTest {

    PushServer push;

    @Before
    public void startPushServer() {
        push = PushServer.start(VoiceService.serverPort);
    }

    @After
    public void stopPushServer() {
        push.stop();
    }

    static void heartbeatPeriod() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(VoiceService.heartbeatInterval));
    }

    long beats(String line) {
        return push.lines.stream().filter(line::equals).count();
    }

    /** The heartbeat runs queued on the main looper. */
    static int queuedHeartbeats(VoiceService service) {
        int queued = 0;
        for (Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null; m = ReflectionHelpers.getField(m, "next")) {
            if (m.getCallback() == service.heartbeatTask) queued++;
        }
        return queued;
    }

    @Test
    public void broadcastStartsServiceThatBeatsSendsAndReconnects() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(VoiceService.heartBeatAction).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(VoiceService.class.getName(), started.getComponent().getClassName());

        ServiceController<VoiceService> controller = Robolectric.buildService(VoiceService.class, started).create().startCommand(0, 1);
        VoiceService service = controller.get();
        // connected once the connect thread has scheduled the heartbeat (after the server saw the socket)
        waitFor(() -> push.clients.size() == 1 && service.handler.hasCallbacks(service.heartbeatTask));
        String beat = service.buildInitMessage();
        heartbeatPeriod();
        waitFor(() -> beats(beat) == 1);

        ISocketService client = new ISocketService.SocketServiceStub.SocketServiceProxy(service.onBind(started));
        assertTrue(client.sendCommand("{\"type\":\"locate\"}"));
        waitFor(() -> push.lines.contains("{\"type\":\"locate\"}"));

        // The push server restarts: the reader ends and closes the socket, so a send reports false, the next
        // heartbeat connects to the new server and the one after beats on the new socket.
        VoiceService.SocketReader closed = service.readerThread;
        push.stop();
        waitFor(() -> !closed.isAlive());
        push = PushServer.start(VoiceService.serverPort); // binds once the service's end of the old socket is closed
        assertFalse(client.sendCommand("{\"type\":\"lost\"}"));
        Thread.sleep(VoiceService.heartbeatInterval); // the service times its sends by the wall clock
        heartbeatPeriod();
        waitFor(() -> push.clients.size() == 1 && service.readerThread != closed && service.handler.hasCallbacks(service.heartbeatTask));
        heartbeatPeriod();
        waitFor(() -> beats(beat) == 1);
        assertFalse(push.lines.contains("{\"type\":\"lost\"}"));

        controller.destroy();
    }

    @Test
    public void serverDownAtStartIsConnectedAtALaterHeartbeatWithOneHeartbeatQueued() {
        push.stop();
        ServiceController<VoiceService> controller = Robolectric.buildService(VoiceService.class).create();
        VoiceService service = controller.get();
        // the failed connect still schedules the heartbeat, whose failed send connects again
        waitFor(() -> service.handler.hasCallbacks(service.heartbeatTask));
        push = PushServer.start(VoiceService.serverPort);
        heartbeatPeriod();
        waitFor(() -> push.clients.size() == 1 && service.handler.hasCallbacks(service.heartbeatTask));
        heartbeatPeriod();
        String beat = service.buildInitMessage();
        waitFor(() -> beats(beat) == 1);
        assertEquals(1, queuedHeartbeats(service));
        controller.destroy();
    }
}
