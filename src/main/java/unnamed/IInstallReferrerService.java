/*
 * Binder interface for one remote call that sends an optional Bundle and gets an optional Bundle
 * back. Stub.asInterface turns an IBinder into this interface, either as a local object or as a
 * Proxy that packs the call into Parcels and sends it with transaction code 1.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IInstallReferrerService extends IInterface {
    abstract class Stub extends Binder implements IInstallReferrerService {
        /**
         * A null binder gives null, and a binder from the same process that already implements
         * this interface is returned as is; any other binder is wrapped in a Proxy.
         */
        public static IInstallReferrerService asInterface(IBinder ibinder)  {
            if (ibinder != null) {
                IInterface obj = ibinder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                if (obj != null && obj instanceof IInstallReferrerService)
                    return (IInstallReferrerService)obj;
                else
                    return new Proxy(ibinder);
            } else {
                return null;
            }
        }

        private static class Proxy implements IInstallReferrerService {
            public IBinder mRemote;

            public Proxy(IBinder ibinder) {
                mRemote = ibinder;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    // Same descriptor string as in asInterface; keep the two identical.
                    parcel.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                    // A 1 or 0 flag says whether a Bundle follows, so a null argument can be sent,
                    // and the reply is read the same way below.
                    if(bundle != null) {
                        parcel.writeInt(1);
                        bundle.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    mRemote.transact(1, parcel, parcel1, 0);
                    // Rethrows an exception reported by the remote side before any reply data is
                    // read.
                    parcel1.readException();
                    Bundle bundle1;
                    if(parcel1.readInt() != 0) {
                        bundle1 = Bundle.CREATOR.createFromParcel(parcel1);
                    } else {
                        bundle1 = null;
                    }
                    return bundle1;
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }
        }
    }

    Bundle getInstallReferrer(Bundle bundle) throws RemoteException;
}
