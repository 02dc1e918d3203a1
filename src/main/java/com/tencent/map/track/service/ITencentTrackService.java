/*
 * Binder interface for starting and stopping tracking in the track service, written in the shape
 * of an AIDL stub. The proxy side writes each call into a Parcel and sends it with a transaction
 * code. The stub side's onTransact reads the Parcel in the same order and calls the concrete
 * startTracking or stopTracking. The transaction codes, the descriptor token and the write and
 * read order must match on both sides, or calls fail or misread their data.
 */
package com.tencent.map.track.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.map.track.ITrackListener;
import com.tencent.map.track.TencentTrackConfig;

public interface ITencentTrackService extends IInterface {

    void startTracking(TencentTrackConfig config, ITrackListener callback) throws RemoteException;

    void stopTracking() throws RemoteException;

    abstract class TencentTrackServiceStub extends Binder implements ITencentTrackService {

        public TencentTrackServiceStub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface finds it when the
            // caller is in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static ITencentTrackService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            // Callers in the same process get the stub directly and skip parceling; remote binders
            // are wrapped in a proxy.
            if (iin != null && iin instanceof ITencentTrackService) {
                return (ITencentTrackService) iin;
            }
            return new TencentTrackServiceProxy(binder);
        }

        public static class TencentTrackServiceProxy implements ITencentTrackService {

            public IBinder remote;

            public TencentTrackServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void startTracking(TencentTrackConfig config, ITrackListener callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (config != null) {
                        // A 1 or 0 presence flag comes before the config so onTransact knows
                        // whether a config parcel follows; a null config is sent as just 0.
                        _data.writeInt(1);
                        config.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // A null callback is sent as a null binder, which the receiving side turns
                    // back into a null listener.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(TRANSACTION_startTracking, _data, _reply, 0);
                    // Rethrows on this side any exception that the remote stub wrote into the
                    // reply.
                    _reply.readException();
                } finally {
                    // Recycled in finally so the pooled Parcels are returned even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void stopTracking() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_stopTracking, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers the framework's descriptor query with this interface's name.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_startTracking: {
                    // enforceInterface throws SecurityException when the caller's token does not
                    // match DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    TencentTrackConfig config;
                    // Reads the same presence flag that the proxy wrote before the config.
                    if (data.readInt() != 0) {
                        config = TencentTrackConfig.CREATOR.createFromParcel(data);
                    } else {
                        config = null;
                    }
                    ITrackListener callback = ITrackListener.Stub.asInterface(data.readStrongBinder());
                    startTracking(config, callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopTracking: {
                    data.enforceInterface(DESCRIPTOR);
                    stopTracking();
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unknown codes fall through to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }


        /**
         * The codes start at FIRST_CALL_TRANSACTION so they stay in the user range, and both the
         * proxy and onTransact use them.
         */
        static final int TRANSACTION_startTracking = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_stopTracking = IBinder.FIRST_CALL_TRANSACTION + 1;
        private static final String DESCRIPTOR = "com.tencent.map.track.service.ITencentTrackService";
    }
}
