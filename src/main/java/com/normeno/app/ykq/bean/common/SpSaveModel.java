/*
 * Immutable once constructed, since nothing has a setter. With the units stated above, an entry
 * expires saveTime * 1000 ms after currentTime: one saved at 1,000,000 ms with saveTime 60 lapses
 * at 1,060,000 ms.
 */
package com.normeno.app.ykq.bean.common;

/**
 * A stored value with the time it was saved (ms) and how long it stays valid (seconds).
 */
public class SpSaveModel<T> {

    private int saveTime;
    private T value;
    private long currentTime;

    public SpSaveModel(int saveTime, T value, long currentTime) {
        this.saveTime = saveTime;
        this.value = value;
        this.currentTime = currentTime;
    }

    public int getSaveTime() {
        return saveTime;
    }

    public T getValue() {
        return value;
    }

    public long getCurrentTime() {
        return currentTime;
    }
}
