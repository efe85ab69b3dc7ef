package com.dallavex.youzhiyouwei;

import static com.dallavex.youzhiyouwei.ServerCase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dallavex.youzhiyouwei.socket.VoiceService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

import app.main.socket.ISocketService;
import server.PushServer;

/**
 * J25: a broadcast to VoiceReceiver starts VoiceService, which connects to the push server (push.example is this
 * machine through src/test/resources/hosts, set as jdk.net.hosts.file in pom.xml), sends its heartbeat line, lets a
 * bound client send through ISocketService's proxy and stub, and reconnects after the push server restarts.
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
}
