package com.solrerio;

public final class ServiceConnectedTask implements Runnable {
    public final cs0 connection;
    public final zv0 owner;

    public ServiceConnectedTask(zv0 owner, cs0 connection) {
        this.owner = owner;
        this.connection = connection;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Locks on the owner so the flag reset and the connection hand-off happen as one step.
        synchronized (this.owner) {
            zv0.a(this.owner, false);
            // The connection is only handed over when C() returns false.
            if (!this.owner.c.C()) {
                this.owner.c.e().B().a("Connected to service");
                this.owner.c.a(this.connection);
            }
        }
    }
}
