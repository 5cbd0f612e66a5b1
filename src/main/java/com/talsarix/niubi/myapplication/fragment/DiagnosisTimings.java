/*
 * Plain holder of one probe's phase durations, which NetworkDiagnosisUpdater displays as
 * milliseconds.
 */
package com.talsarix.niubi.myapplication.fragment;

public final class DiagnosisTimings {
    public long dnsTime;
    public long tcpTime;
    public long sslTime;
    public long connectTime;
    public long transferTime;
}
