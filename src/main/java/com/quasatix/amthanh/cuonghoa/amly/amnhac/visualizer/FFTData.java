/*
 * Same shape as AudioData: one public byte array, stored by reference.
 */
package com.quasatix.amthanh.cuonghoa.amly.amnhac.visualizer;

public class FFTData {
    public byte[] bytes;

    public FFTData(byte[] bytes) {
        this.bytes = bytes;
    }
}
