/*
 * Holds a byte array in a public field, keeping the passed array without copying.
 */
package com.quasatix.amthanh.cuonghoa.amly.amnhac.visualizer;

public class AudioData {
    public byte[] bytes;

    public AudioData(byte[] bytes) {
        this.bytes = bytes;
    }
}
