/*
 * Keeps a TCP connection to a push server open from a service that can be started and bound.
 * onCreate promotes the service to the foreground on Android 8.0 and later and starts
 * ConnectThread, whose connect opens the socket, starts a SocketReader on it and schedules
 * heartbeatTask on the main-thread handler. Each heartbeat sends the init message. A failed send
 * stops the reader, closes the socket and connects again, so the heartbeat loop is also the
 * reconnect loop. Bound clients write through the binder's sendCommand, which shares sendMessage
 * and lastSendTime with the heartbeat. onDestroy stops the loop, closes the socket and starts the
 * service again.
 */
package com.dallavex.youzhiyouwei.socket;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.dallavex.frame.mylibrary.utils.LogUtils;
import com.dallavex.youzhiyouwei.R;

import app.main.socket.ISocketService;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceService extends Service {

    public static final String serverHost = "push.example";
    public static final int serverPort = 2588;
    public SocketReader readerThread;
    /**
     * Holds the socket only weakly. While SocketReader.run executes, its local variable keeps the
     * socket reachable; after that get() may return null, and sendMessage treats null as not
     * connected.
     */
    public WeakReference<Socket> socketRef;
    /**
     * Built with the no-argument constructor during service construction, so it uses the main
     * looper and heartbeatTask always runs on the main thread, including when ConnectThread posts
     * it.
     */
    public Handler handler = new Handler();
    /**
     * Milliseconds. This is both the delay between heartbeat runs and the minimum gap since the
     * last send before a heartbeat sends again.
     */
    public static final long heartbeatInterval = 3000;

    public static final String channelId = "channel_1";
    public static final CharSequence channelName = "前台服务";
    public static final String messageAction = "message_ACTION";
    public static final String heartBeatAction = "heart_beat_ACTION";
    public static final String statusTag = "cjxx";

    public Runnable heartbeatTask = new Runnable() {
        public void run() {
            // A recent send from a binder client skips the heartbeat's own send. For example, a
            // sendCommand 1000 ms earlier gives 1000 < 3000, so this run only reschedules itself.
            if (System.currentTimeMillis() - lastSendTime >= heartbeatInterval) {
                // False means there is no socket, or it is closed or its output is shut down; the
                // reader and socket are torn down and a new connection is opened on another
                // thread, which schedules the next heartbeat.
                if (!sendMessage(buildInitMessage())) {
                    // Drops any heartbeat still queued, so the one that connect posts in its
                    // finally block becomes the only pending run.
                    handler.removeCallbacks(heartbeatTask);
                    if (readerThread != null) {
                        readerThread.stopReading();
                    }
                    closeSocket(socketRef);
                    new ConnectThread().start();
                    return;
                }
            }
            handler.postDelayed(this, heartbeatInterval);
        }
    };
    /**
     * Starts at 0, so the first heartbeat after a connect always sends.
     */
    public long lastSendTime = 0;

    //建立连接
    private void connect() {
        try {
            // Blocking connect, so it runs on ConnectThread and not the main thread. The heartbeat
            // is scheduled on failure too, and its failed send connects again.
            Socket socket = new Socket(serverHost, serverPort);
            // The reader below gets its own weak reference to the same socket. Reconnecting
            // replaces both this field and readerThread.
            socketRef = new WeakReference<>(socket);
            readerThread = new SocketReader(socket);
            readerThread.start();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            handler.postDelayed(heartbeatTask, heartbeatInterval);
        }
    }

    /**
     * Builds the line each heartbeat sends: a JSON object with type take_print and fixed auid and
     * name values.
     */
    public String buildInitMessage() {
        JSONObject initJSON = new JSONObject();
        try {
            initJSON.put("type", "take_print");
            initJSON.put("auid", "id");
            initJSON.put("name", "name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.v("initString: ", initJSON.toString());
        return initJSON.toString();
    }

    /**
     * Returns true as soon as the write is handed to a new thread, before the write happens, so
     * true does not mean the message was delivered. An IOException on that thread closes the
     * socket, so the next heartbeat reconnects. lastSendTime is updated in either case.
     */
    public boolean sendMessage(final String message) {
        // No connection has been made yet.
        if (socketRef == null) {
            return false;
        }
        // The socket has been garbage collected, which can happen once the reader thread has
        // exited.
        if (socketRef.get() == null) {
            return false;
        }

        final Socket socket = socketRef.get();
        // Checks only local state. A peer that has gone away shows up only when the write thread's
        // write fails.
        if (!socket.isClosed() && !socket.isOutputShutdown()) {
            // Each message is written on its own new thread, so the main-thread heartbeat never
            // blocks on network I/O. Messages sent close together may therefore be written in any
            // order.
            new Thread(() -> {
                OutputStream outputStream;
                try {
                    outputStream = socket.getOutputStream();
                    // 换行符中断
                    outputStream.write((message + "\r\n").getBytes());
                    outputStream.flush();

                } catch (IOException e) {
                    e.printStackTrace();
                    // Wraps the socket this thread captured, so the close hits exactly this socket
                    // even if socketRef now points to a newer connection.
                    closeSocket(new WeakReference<>(socket));
                }
            }).start();

            lastSendTime = System.currentTimeMillis();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Does nothing when the reference is null, the socket has been collected or it is already
     * closed. A failure while closing is only logged.
     */
    private void closeSocket(WeakReference<Socket> socketRef) {
        if (socketRef == null) return;

        try {
            Socket socket = socketRef.get();
            if (socket != null && !socket.isClosed()) {
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //指令读取线程
    public class SocketReader extends Thread {

        public WeakReference<Socket> socketRef;
        public boolean running = true;

        public SocketReader(Socket socket) {
            socketRef = new WeakReference<>(socket);
        }

        /**
         * A read already in progress does not see the flag, which is checked only between reads.
         * Closing the socket makes that blocked read throw and ends the loop.
         */
        public void stopReading() {
            this.running = false;
            closeSocket(socketRef);
        }

        @Override
        public void run() {
            super.run();

            Socket socket = socketRef.get();
            if (socket == null) {
                return;
            }

            InputStream inputStream;
            try {
                inputStream = socket.getInputStream();
                int size;
                byte[] buffer = new byte[4096];
                // Runs until the socket is closed, its input is shut down or stopReading clears
                // running.
                while (!socket.isClosed() && !socket.isInputShutdown() && running) {
                    // read blocks until bytes arrive, the stream ends (-1) or an IOException is
                    // thrown. -1 means the server closed its side.
                    if ((size = inputStream.read(buffer)) != -1) {
                        if (size > 0) {
                            String msg = new String(Arrays.copyOf(buffer, size));
                            msg = msg.trim();//去除首尾的空白字符

                        }
                    } else {
                        // Returning here still runs the finally block, which closes the socket.
                        return;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // A closed socket makes the next heartbeat reconnect.
                closeSocket(socketRef);
            }
        }
    }

    /**
     * Keeps the blocking connect off the main thread. onCreate and every failed heartbeat each
     * start a new instance.
     */
    public class ConnectThread extends Thread {
        @Override
        public void run() {
            super.run();
            connect();
        }
    }

    /**
     * Returns sendMessage's result to the remote caller, so true only means that a write thread
     * was started.
     */
    public ISocketService.SocketServiceStub binder = new ISocketService.SocketServiceStub() {
        @Override
        public boolean sendCommand(String msg) throws RemoteException {
            return sendMessage(msg);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system may recreate the service after killing it, but onStartCommand is not
        // guaranteed to be called again. Connecting happens in onCreate, so the connection does
        // not depend on that call.
        return START_STICKY_COMPATIBILITY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        /*****
         * 在 8.0 以上运行，需要在系统的通知栏开启一个常驻通知
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel =
                    new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            Intent backgroundIntent = new Intent();
            // Opens MainActivity through an explicit component name. FLAG_IMMUTABLE is required
            // for PendingIntents on newer Android versions.
            backgroundIntent.setClassName("com.dallavex.youzhiyouwei", "com.dallavex.youzhiyouwei.MainActivity");
            backgroundIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, backgroundIntent, PendingIntent.FLAG_IMMUTABLE);
            //对通知内容进行设置
            Notification notification = new Notification.Builder(getApplicationContext(), channelId)
                    .setSmallIcon(R.mipmap.icon)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.icon))
                    .setContentTitle("友知友位正在保护您的安全")
                    .setContentText("关闭友知友位会导致位置丢失，请谨慎操作")
                    .setContentIntent(pendingIntent)
                    .build();
            // onDestroy restarts the service with startForegroundService on 8.0 and later, and
            // that kind of start needs this startForeground call soon after the service is
            // created.
            startForeground(1, notification);
        }
        // Runs on every creation, including the restart triggered from onDestroy.
        new ConnectThread().start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The heartbeat is stopped first so that a failed send during teardown cannot start
        // another ConnectThread.
        handler.removeCallbacks(heartbeatTask);
        if (readerThread != null) {
            readerThread.stopReading();
        }
        closeSocket(socketRef);
        /*****注销后设置服务自动重启*****/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Starts a fresh instance right after teardown, as a foreground start on Android 8.0
            // and later.
            startForegroundService(new Intent(this, VoiceService.class));
        } else {
            startService(new Intent(this, VoiceService.class));
        }
    }
}
