// Stand-in for the server's plug-in API, not the real one: only what the StarWars plug-ins and the stand-in server need.
package org.bukkit;

public enum GameMode {
    SURVIVAL, CREATIVE
}
