package hce.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The callback a caller hands to HceBankService across processes (UnionPay's HCE callback
 * interface). Only its binder travels; the service calls none of its methods here.
 */
public interface HceCallback extends IInterface {
    String DESCRIPTOR = "com.unionpay.mobile.android.hce.service.IHCECallback";

    abstract class Stub extends Binder implements HceCallback {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local callback for an in-process binder, else a proxy over the remote one; null for null. */
        public static HceCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof HceCallback) {
                return (HceCallback) local;
            }
            return () -> binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
