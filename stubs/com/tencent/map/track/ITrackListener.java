// Stands in for the Tencent track SDK's AIDL callback (com.tencent.map.track.ITrackListener): the
// service tells its client how tracking goes, across processes through Stub and its proxy.
package com.tencent.map.track;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITrackListener extends IInterface {

    /** status 0: tracking, 1: stopped, negative: an error described by message. */
    void onTrackStatusChanged(int status, String message) throws RemoteException;

    abstract class Stub extends Binder implements ITrackListener {
        private static final String DESCRIPTOR = "com.tencent.map.track.ITrackListener";
        static final int TRANSACTION_onTrackStatusChanged = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ITrackListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ITrackListener) {
                return (ITrackListener) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onTrackStatusChanged:
                    data.enforceInterface(DESCRIPTOR);
                    onTrackStatusChanged(data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static final class Proxy implements ITrackListener {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onTrackStatusChanged(int status, String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(status);
                    data.writeString(message);
                    remote.transact(TRANSACTION_onTrackStatusChanged, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
