/*
 * Client-side wrapper that sends calls to a remote IBinder for the interface named by descriptor.
 * A caller gets a data parcel that begins with the interface token from obtainParcel or
 * obtainVariantParcel, writes the arguments, then passes it to a transact method. Each transact
 * method recycles the data parcel on every path. The reply-returning forms hand the reply parcel
 * to the caller, who must recycle it; the void form recycles the reply itself, and the one-way
 * form passes none. The Unchecked forms match their checked counterparts but let RemoteException
 * escape undeclared.
 */
package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ServiceProxy implements IInterface {

   /**
    * variant changes nothing that is stored or returned: each branch of the constructor,
    * obtainVariantParcel and asBinder does the same work.
    */
   public final int variant;
   public final IBinder remote;
   public final String descriptor;

   public ServiceProxy(IBinder remote, String descriptor, int variant) {
      this.variant = variant;
      if (variant != 1) {
         if (variant != 2) {
            if (variant != 3) {
               this.remote = remote;
               this.descriptor = descriptor;
               return;
            }
            this.remote = remote;
            this.descriptor = descriptor;
            return;
         }
         this.remote = remote;
         this.descriptor = descriptor;
         return;
      }
      this.remote = remote;
      this.descriptor = descriptor;
   }

   public Parcel obtainVariantParcel() {
      Parcel parcel;
      switch (this.variant) {
         case 1:
            parcel = Parcel.obtain();
            parcel.writeInterfaceToken(this.descriptor);
            return parcel;
         default:
            parcel = Parcel.obtain();
            parcel.writeInterfaceToken(this.descriptor);
            return parcel;
      }
   }

   public Parcel transactForReply(int code, Parcel data) throws RemoteException {
      Parcel reply = Parcel.obtain();

      Parcel result;
      try {
         this.remote.transact(code, data, reply, 0);
         // readException rethrows any exception the remote side wrote into the reply, so a remote
         // failure is raised here instead of leaving the caller to read bad reply data.
         reply.readException();
         result = reply;
      } catch (RuntimeException e) {
         reply.recycle();
         throw e;
      } finally {
         // The data parcel is recycled on every outcome, so callers must not touch it after the
         // call.
         data.recycle();
      }

      return result;
   }

   public void transactVoid(int code, Parcel data) throws RemoteException {
      Parcel reply = Parcel.obtain();

      try {
         this.remote.transact(code, data, reply, 0);
         reply.readException();
      } finally {
         data.recycle();
         // No reply is returned from the void form, so it recycles the reply here together with
         // the data.
         reply.recycle();
      }

   }

   /**
    * With IBinder.FLAG_ONEWAY there is no reply parcel and the call does not wait. Any
    * Throwable, including RemoteException, escapes without being declared.
    */
   public void transactOneWay(int code, Parcel data) {
      try {
         try {
            this.remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
         } finally {
            data.recycle();
         }
      } catch (Throwable e) {
         // rethrowUnchecked never returns; writing throw in front of it makes this statement end
         // the method for flow analysis.
         throw rethrowUnchecked(e);
      }

   }

   /**
    * Gives a fresh parcel that starts with the interface token, the same as obtainVariantParcel;
    * ServiceStub checks this token with enforceInterface for call transactions.
    */
   public Parcel obtainParcel() {
      Parcel parcel = Parcel.obtain();
      parcel.writeInterfaceToken(this.descriptor);
      return parcel;
   }

   @Override
   public final IBinder asBinder() {
      IBinder binder;
      switch (this.variant) {
         case 0:
            binder = this.remote;
            return binder;
         case 1:
            binder = this.remote;
            return binder;
         case 2:
            binder = this.remote;
            return binder;
         default:
            binder = this.remote;
            return binder;
      }
   }

   // Rethrows any throwable without wrapping it or declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // T is erased, so the cast does nothing at run time and the original throwable, checked or
      // not, is thrown unchanged.
      throw (T) thrown;
   }

   public Parcel transactForReplyUnchecked(int code, Parcel data) {
      try {
         Parcel reply = Parcel.obtain();

         Parcel result;
         try {
            this.remote.transact(code, data, reply, 0);
            reply.readException();
            result = reply;
         } catch (RuntimeException e) {
            reply.recycle();
            throw e;
         } finally {
            data.recycle();
         }

         return result;
      } catch (Throwable e) {
         throw rethrowUnchecked(e);
      }
   }

   public void transactVoidUnchecked(int code, Parcel data) {
      try {
         Parcel reply = Parcel.obtain();

         try {
            this.remote.transact(code, data, reply, 0);
            reply.readException();
         } finally {
            data.recycle();
            reply.recycle();
         }

      } catch (Throwable e) {
         throw rethrowUnchecked(e);
      }
   }
}
