package com.solrerio;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.TimeUnit;

/**
 * Sends queued requests while the connection is in state 2, draining the queue.
 */
public final class IpcClientRunnable implements Runnable {
    public final IpcConnection client;

    public IpcClientRunnable(IpcConnection client) {
        this.client = client;
    }

    @Override
    public final void run() {
        while (true) {
            IpcRequest request;
            synchronized (this.client) {
                // Any other state stops sending; remaining requests stay queued.
                if (this.client.state != 2) {
                    return;
                }
                if (this.client.pendingRequests.isEmpty()) {
                    this.client.onQueueDrained();
                    return;
                }
                // Moved to the sent map before sending so a reply or the 30 second timeout can
                // find it by id.
                request = this.client.pendingRequests.poll();
                this.client.sentRequests.put(request.id, request);
                IpcClient.getScheduler(this.client.ipcClient).schedule(new RequestTimeoutTask(this.client, request), 30, TimeUnit.SECONDS);
            }
            // Level 3 is Log.DEBUG.
            if (Log.isLoggable("MessengerIpcClient", 3)) {
                String valueOf = String.valueOf(request);
                // Capacity 8 fits the "Sending " prefix.
                StringBuilder sb = new StringBuilder(valueOf.length() + 8);
                sb.append("Sending ");
                sb.append(valueOf);
                Log.d("MessengerIpcClient", sb.toString());
            }
            Context context = IpcClient.getContext(this.client.ipcClient);
            Messenger messenger = this.client.messenger;
            Message message = Message.obtain();
            message.what = request.what;
            // The id goes in arg1 so replies can be matched to the request.
            message.arg1 = request.id;
            message.replyTo = messenger;
            Bundle bundle = new Bundle();
            bundle.putBoolean("oneWay", request.isOneWay());
            bundle.putString("pkg", context.getPackageName());
            bundle.putBundle("data", request.data);
            message.setData(bundle);
            try {
                this.client.sender.send(message);
            } catch (RemoteException e) {
                // A send failure fails the whole connection with code 2, not just this request.
                this.client.fail(2, e.getMessage());
            }
        }
    }
}
