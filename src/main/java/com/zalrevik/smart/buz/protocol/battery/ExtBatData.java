/*
 * Holds four integer readings for one expansion battery. Besides the Lombok getters and setters,
 * each field has a same-named method that assigns it and returns this, so all four can be set in
 * one chained expression.
 */
package com.zalrevik.smart.buz.protocol.battery;

import lombok.Getter;
import lombok.Setter;

/**
 * 扩展包数据
 */
@Getter
@Setter
public class ExtBatData {
    // 参数1：电池组电量
    private int extBatSoC;
    // 参数2：放电电流
    private int extBatDischargePower;
    // 参数3：充电电流
    private int extBatChargePower;
    // 参数4：电池组温度
    private int extBatTemp;

    public ExtBatData extBatSoC(int extBatSoC) {
        this.extBatSoC = extBatSoC;
        return this;
    }

    public ExtBatData extBatDischargePower(int extBatDischargePower) {
        this.extBatDischargePower = extBatDischargePower;
        return this;
    }

    public ExtBatData extBatChargePower(int extBatChargePower) {
        this.extBatChargePower = extBatChargePower;
        return this;
    }

    public ExtBatData extBatTemp(int extBatTemp) {
        this.extBatTemp = extBatTemp;
        return this;
    }
}
