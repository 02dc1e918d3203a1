/*
 * Defines a Binder IPC contract with two calls: execute returns a string, and executeWithCallback
 * returns nothing. Stub runs in the serving process and turns incoming transactions into calls on
 * its own implementation. Proxy runs in the calling process and turns method calls into
 * transactions on a remote IBinder. Both sides must agree on the transaction codes 1 and 2 and on
 * the write and read order: interface token, the string arguments, then the callback binder.
 */
package hce.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface HceBankService extends IInterface {
    String execute(String command, String payload, HceCallback callback) throws RemoteException;

    void executeWithCallback(String command, String payload, String extra, HceCallback callback) throws RemoteException;

    public static abstract class Stub extends Binder implements HceBankService {
        /**
         * A null binder gives null. A binder that lives in this process returns its local object
         * directly, with no parceling. Any other binder is wrapped in a Proxy.
         */
        public static HceBankService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.unionpay.mobile.android.hce.service.IHCEBankService");
            if (localInterface != null && localInterface instanceof HceBankService) {
                return (HceBankService)localInterface;
            }
            return new Proxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
            // Unknown codes go to Binder's default handling. The empty case 1 falls out of the
            // switch into the execute path after it.
            switch (code) {
                default: {
                    return super.onTransact(code, parcel, reply, flags);
                }
                // This value matches the well-known IBinder.INTERFACE_TRANSACTION. The reply
                // carries the descriptor so a caller can check which interface it reached.
                case 1598968902: {
                    reply.writeString("com.unionpay.mobile.android.hce.service.IHCEBankService");
                    return true;
                }
                case 2: {
                    // enforceInterface throws when the caller's token differs from the descriptor.
                    // The three strings and the binder are then read in the exact order in which
                    // Proxy.executeWithCallback writes them.
                    parcel.enforceInterface("com.unionpay.mobile.android.hce.service.IHCEBankService");
                    this.executeWithCallback(parcel.readString(), parcel.readString(), parcel.readString(), HceCallback.Stub.asInterface(parcel.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case 1: 
            }
            // Reached only for code 1. The reply gets writeNoException before the result string,
            // which is the order that Proxy.execute reads back.
            parcel.enforceInterface("com.unionpay.mobile.android.hce.service.IHCEBankService");
            String result = this.execute(parcel.readString(), parcel.readString(), HceCallback.Stub.asInterface(parcel.readStrongBinder()));
            reply.writeNoException();
            reply.writeString(result);
            return true;
        }

        public static final class Proxy
        implements HceBankService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final String execute(String command, String payload, HceCallback callback) throws RemoteException {
                // Both parcels come from the pool and go back to it in the finally block, even
                // when transact or readException throws.
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.unionpay.mobile.android.hce.service.IHCEBankService");
                    parcel.writeString(command);
                    parcel.writeString(payload);
                    // A null callback travels as a null binder, and on the Stub side
                    // HceCallback.Stub.asInterface turns it back into null.
                    parcel.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.remote.transact(1, parcel, reply, 0);
                    // This rethrows any exception that the remote side wrote. It has to run before
                    // readString, because that exception header comes first in the reply.
                    reply.readException();
                    return reply.readString();
                }
                finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public final void executeWithCallback(String command, String payload, String extra, HceCallback callback) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.unionpay.mobile.android.hce.service.IHCEBankService");
                    parcel.writeString(command);
                    parcel.writeString(payload);
                    parcel.writeString(extra);
                    IBinder callbackBinder = callback != null ? callback.asBinder() : null;
                    parcel.writeStrongBinder(callbackBinder);
                    // Flags 0 make this a blocking call that waits for the reply, so readException
                    // can report remote failures even though there is no return value.
                    this.remote.transact(2, parcel, reply, 0);
                    reply.readException();
                    return;
                }
                finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }
        }

    }

}
