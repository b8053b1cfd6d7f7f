package com.bridetra.game.helper.ex.uservice;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The user service of the helper app (package com.bridetra.game.helper), bound with the action
 * "com.bridetra.game.helper.ex.uservice.IDKUserService". The client side, as aidl writes it.
 */
public interface IUserService extends IInterface {

	/**
	 * Runs an operation of the helper app (1 draw, 2 activity, 4 gift) with its URL.
	 *
	 * @return the helper app's result code
	 */
	int performOperation(int operation, String params) throws RemoteException;

	/**
	 * The client side of the service's binder.
	 */
	abstract class Stub {
		private static final String DESCRIPTOR = "com.bridetra.game.helper.ex.uservice.IUserService";
		/**
		 * The first and only call; the service must use the same code for performOperation.
		 */
		static final int TRANSACTION_performOperation = IBinder.FIRST_CALL_TRANSACTION;

		/**
		 * The service behind the binder the helper app returned, or null for none.
		 */
		public static IUserService asInterface(IBinder binder) {
			// A null binder gives no service.
			if (binder == null) {
				return null;
			}
			// Always a Proxy, even for a binder in this process, so every call goes through
			// transact.
			return new Proxy(binder);
		}

		private static class Proxy implements IUserService {
			private final IBinder remote;

			Proxy(IBinder remote) {
				this.remote = remote;
			}

			public IBinder asBinder() {
				return remote;
			}

			public int performOperation(int operation, String params) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					// The token and the argument order must match what the service reads.
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(operation);
					data.writeString(params);
					remote.transact(TRANSACTION_performOperation, data, reply, 0);
					// Rethrows an exception the service wrote back, before the result is read.
					reply.readException();
					return reply.readInt();
				} finally {
					// Both parcels go back to the pool even when transact or readException throws.
					reply.recycle();
					data.recycle();
				}
			}
		}
	}
}
