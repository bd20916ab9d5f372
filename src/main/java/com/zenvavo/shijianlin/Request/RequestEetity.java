package com.zenvavo.shijianlin.Request;

/**
 * One request: the form body it posts and the listener that parses the answer.
 */
public class RequestEetity {
    private String sendData;
    private OnResponsePareseListener responsePareseListener;

    public interface OnResponsePareseListener {
        void onParese(String responseStr);
    }

    public String getSendData() {
        return sendData;
    }

    public void setSendData(String sendData) {
        this.sendData = sendData;
    }

    public OnResponsePareseListener getResponsePareseListener() {
        return responsePareseListener;
    }

    public void setResponsePareseListener(OnResponsePareseListener responsePareseListener) {
        this.responsePareseListener = responsePareseListener;
    }
}
