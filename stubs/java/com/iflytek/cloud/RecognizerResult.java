// Stand-in for the iFlytek speech service (com.iflytek.cloud.RecognizerResult): one dictation result text.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
