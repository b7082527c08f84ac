/*
 * Holds two independent parts, Web and Qr, each with an int Status and an Info string. The two
 * nested classes have the same shape but are separate types, so one cannot be passed where the
 * other is expected.
 */
package com.tornerio.bean;

/**
 * A user's micro station: its web page and its public scan code, each open when Status is 1.
 */
public class MicroStationBean {

    private WebBean Web;
    private QrBean Qr;

    public WebBean getWeb() {
        return Web;
    }

    public void setWeb(WebBean Web) {
        this.Web = Web;
    }

    public QrBean getQr() {
        return Qr;
    }

    public void setQr(QrBean Qr) {
        this.Qr = Qr;
    }

    public static class WebBean {

        /**
         * An int that reads 0 until set, so an unset status never equals 1 and never counts as
         * open.
         */
        private int Status;
        private String Info;

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public String getInfo() {
            return Info;
        }

        public void setInfo(String Info) {
            this.Info = Info;
        }
    }

    public static class QrBean {

        private int Status;
        private String Info;

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public String getInfo() {
            return Info;
        }

        public void setInfo(String Info) {
            this.Info = Info;
        }
    }
}
