/*
 * Defines a Binder IPC contract for registering event handlers and broadcasting a named event with
 * an optional Intent. Callers get an IXEventCenter from Stub.asInterface, which returns the local
 * object when it lives in the same process and a Proxy otherwise. The Proxy writes each call into
 * a Parcel under a numeric transaction code, and the service's onTransact reads the arguments back
 * in the same order before calling the concrete add, remove or broadcast. Both sides must agree on
 * the descriptor, the codes and the field order.
 */
package com.meta.xyx.xevent;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IXEventCenter extends IInterface {
    public static abstract class Stub extends Binder implements IXEventCenter {
        /**
         * The descriptor is written first in every request and checked by enforceInterface on
         * receipt, so a parcel meant for another interface is refused.
         */
        private static final String DESCRIPTOR = "com.meta.xyx.xevent.IXEventCenter";
        /**
         * These codes are the wire identifiers, so changing one on only one side sends the call to
         * the wrong method.
         */
        static final int TRANSACTION_add = 1;
        static final int TRANSACTION_broadcast = 3;
        static final int TRANSACTION_remove = 2;

        /**
         * The client side, used when the binder belongs to another process. Each method sends a
         * transaction and then waits for the reply.
         */
        private static class Proxy implements IXEventCenter {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            public void add(IXEventHandler handler) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A null handler is sent as a null binder. The receiving side then passes
                    // whatever IXEventHandler.Stub.asInterface gives for null.
                    _data.writeStrongBinder(handler != null ? handler.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_add, _data, _reply, 0);
                    // Rethrows on this side any exception that the remote side recorded in the
                    // reply.
                    _reply.readException();
                } finally {
                    // Both parcels come from a pool and go back to it here, even if transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void remove(IXEventHandler handler) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeStrongBinder(handler != null ? handler.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_remove, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void broadcast(String event, Intent params) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A 1 or 0 flag comes before the Intent so that the receiver knows whether to
                    // unparcel one. onTransact reads the flag in this same order.
                    _data.writeString(event);
                    if (params != null) {
                        _data.writeInt(1);
                        params.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.mRemote.transact(Stub.TRANSACTION_broadcast, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface find it, so
            // same-process callers skip parceling.
            attachInterface(this, DESCRIPTOR);
        }

        public static IXEventCenter asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // Any binder that has no local IXEventCenter under the descriptor is treated as remote
            // and wrapped in a Proxy.
            if (iin == null || !(iin instanceof IXEventCenter)) {
                return new Proxy(obj);
            }
            return (IXEventCenter) iin;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Unpacks the arguments in the order the Proxy wrote them, runs the local method and marks
         * the reply as having no exception.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_add /*1*/:
                    data.enforceInterface(DESCRIPTOR);
                    add(com.meta.xyx.xevent.IXEventHandler.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_remove /*2*/:
                    data.enforceInterface(DESCRIPTOR);
                    remove(com.meta.xyx.xevent.IXEventHandler.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_broadcast /*3*/:
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    Intent _arg1;
                    // Matches the 1/0 flag written by the Proxy's broadcast. A zero delivers a
                    // null Intent.
                    if (data.readInt() != 0) {
                        _arg1 = Intent.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }
                    broadcast(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                // Answers the framework's interface query with this interface's descriptor.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    void add(IXEventHandler iXEventHandler) throws RemoteException;

    void broadcast(String str, Intent intent) throws RemoteException;

    void remove(IXEventHandler iXEventHandler) throws RemoteException;
}
