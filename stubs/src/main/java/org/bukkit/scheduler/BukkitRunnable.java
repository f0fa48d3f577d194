// Stand-in for the server's plug-in API, not the real one: only what the StarWars plug-ins and the stand-in server need.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

/** A task that the server runs on its ticks until it is cancelled. */
public abstract class BukkitRunnable implements Runnable {
    private long ticksToRun, period;
    private boolean cancelled;

    /** Runs first after delay ticks, then every period ticks. */
    public BukkitTask runTaskTimer(JavaPlugin plugin, long delay, long period) {
        // No check for an earlier call; Bukkit throws IllegalStateException.
        this.ticksToRun = delay;
        this.period = period;
        plugin.getServer().schedule(this);
        return this::isCancelled;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** Host side: one server tick, which runs the task when it is due. */
    public void tick() {
        if (!cancelled && --ticksToRun <= 0) {
            ticksToRun = period;
            run();
        }
    }
}
