// Stand-in for the raid-den mod's events: each event's listeners, any of which can veto it.
package com.necro.raid.dens.common.events;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public final class RaidEvents<T> {
    public static final RaidEvents<RaidJoinEvent> RAID_JOIN = new RaidEvents<>();

    public final List<Predicate<T>> listeners = new ArrayList<>();

    /** False when a listener vetoes the event. */
    public boolean postWithResult(T event) {
        return listeners.stream().allMatch(listener -> listener.test(event));
    }
}
