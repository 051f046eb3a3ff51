package com.ixtano.wuliu.activity.ui.activity.orc;

/**
 * The OCR kinds of orcImageUrl. Each doubles as the reply's callback code, so neither may equal
 * another code of the screens that ask (10 is the verification's own).
 */
public class OrcActivity {
    public static final int OrcIdCard = 1; // 身份证
    public static final int OrcCarCard = 2; // 行驶证
}
