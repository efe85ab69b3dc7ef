/*
 * Defines a binder interface with one call, sendCommand, which carries a JSON string between
 * processes and returns whether the command was accepted. On the receiving side, a service
 * subclasses the stub and implements sendCommand, and onTransact unpacks incoming calls into it.
 * On the calling side, asInterface turns an IBinder into the local object or into a proxy that
 * marshals the string. A fallback implementation can be registered once, and the proxy uses it
 * when the remote does not handle the transaction.
 */
package app.main.socket;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Aidl接口
 */

public interface ISocketService extends IInterface {

    boolean sendCommand(String json) throws RemoteException;

    /**
     * No-op implementation: every command reports false and it has no binder.
     */
    class EmptySocketService implements ISocketService {

        @Override
        public boolean sendCommand(String json) throws RemoteException {
            return false;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    abstract class SocketServiceStub extends Binder implements ISocketService {

        /**
         * Both sides must use this exact descriptor: the proxy writes it as the interface token
         * and the stub checks it with enforceInterface.
         */
        public static final String DESCRIPTOR = "com.dallavex.youzhiyouwei.socket.IService";
        public static final int TRANSACTION_send = IBinder.FIRST_CALL_TRANSACTION;

        public SocketServiceStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. Otherwise it returns the local instance when the binder
         * lives in this process, or else a new proxy wrapping the binder.
         */
        public static ISocketService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
                return (iInterface != null && iInterface instanceof ISocketService) ? (ISocketService) iInterface : new SocketServiceProxy(obj);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;

                case TRANSACTION_send:
                    data.enforceInterface(DESCRIPTOR);
                    String msg = data.readString();
                    boolean success = sendCommand(msg);
                    // The exception header must come before the result, because the proxy reads it
                    // with readException before readInt.
                    reply.writeNoException();
                    reply.writeInt(success ? 1 : 0);
                    return true;

                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Only the first non-null implementation is kept; every later call returns false.
         */
        public static boolean setDefaultImpl(ISocketService impl) {
            if (SocketServiceProxy.defaultImpl == null && impl != null) {
                SocketServiceProxy.defaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static ISocketService getDefaultImpl() {
            return SocketServiceProxy.defaultImpl;
        }

        public static class SocketServiceProxy implements ISocketService {

            public static ISocketService defaultImpl;

            public IBinder remote;

            public SocketServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public boolean sendCommand(String json) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean result = false;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(json);
                    // A false result means the remote did not handle this code. In that case a
                    // registered default implementation answers instead of reading the reply.
                    boolean success = this.remote.transact(SocketServiceStub.TRANSACTION_send, data, reply, 0);

                    if (!success && SocketServiceStub.getDefaultImpl() != null) {
                        result = SocketServiceStub.getDefaultImpl().sendCommand(json);
                    } else {
                        reply.readException();
                        result = reply.readInt() != 0;
                    }
                } finally {
                    // Both pooled parcels are returned even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
        }
    }
}
