/*
 * Plain stand-in for the DecoView library's DecoEvent (com.hookedonplay.decoviewlib.events),
 * written for this app from the app's own calls. It is not the library's code.
 */
package com.hookedonplay.decoviewlib.events;

/**
 * An event for DecoView: either a typed event ({@link EventType#EVENT_SHOW}) or a move of a
 * series to an end position. Index -1 means "not set" (see DecoView for the defaults).
 */
public class DecoEvent {

    /** Event types used by the app. */
    public enum EventType {
        EVENT_SHOW
    }

    private final EventType eventType;
    private final boolean flag;
    private final float endPosition;
    private final long delay;
    private final long duration;
    private final int index;

    private DecoEvent(Builder b) {
        eventType = b.eventType;
        flag = b.flag;
        endPosition = b.endPosition;
        delay = b.delay;
        duration = b.duration;
        index = b.index;
    }

    /** The event type, or null for a position (move) event. */
    public EventType getEventType() {
        return eventType;
    }

    /** The boolean given with the event type (kept, not used by this stand-in). */
    public boolean getFlag() {
        return flag;
    }

    public float getEndPosition() {
        return endPosition;
    }

    public long getDelay() {
        return delay;
    }

    public long getDuration() {
        return duration;
    }

    /** The target series index, or -1 when setIndex was not called. */
    public int getIndex() {
        return index;
    }

    public static class Builder {
        private final EventType eventType;
        private final boolean flag;
        private final float endPosition;
        private long delay = 0L;
        private long duration = 0L;
        private int index = -1;

        public Builder(EventType eventType, boolean flag) {
            this.eventType = eventType;
            this.flag = flag;
            this.endPosition = 0f;
        }

        public Builder(float endPosition) {
            this.eventType = null;
            this.flag = false;
            this.endPosition = endPosition;
        }

        public Builder setDelay(long delay) {
            this.delay = delay;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public DecoEvent build() {
            return new DecoEvent(this);
        }
    }
}
