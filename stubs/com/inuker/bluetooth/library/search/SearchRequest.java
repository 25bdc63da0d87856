/* Stand-in for the BLE client library's search request (com.inuker.bluetooth.library.search): how long to search. */
package com.inuker.bluetooth.library.search;

public class SearchRequest {
    private final long durationMillis;

    private SearchRequest(long durationMillis) {
        this.durationMillis = durationMillis;
    }

    public long getDurationMillis() {
        return durationMillis;
    }

    public static class Builder {
        private long duration;

        public Builder searchBluetoothLeDevice(int duration, int times) {
            this.duration += (long) duration * times;
            return this;
        }

        public Builder searchBluetoothClassicDevice(int duration) {
            this.duration += duration;
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(duration);
        }
    }
}
