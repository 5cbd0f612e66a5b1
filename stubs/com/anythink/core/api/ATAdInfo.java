// Stand-in for the TopOn / AnyThink ad SDK (com.anythink.*, not served here): which placement and
// scenario an ad event belongs to.
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;
    private final String scenarioId;

    public ATAdInfo(String placementId, String scenarioId) {
        this.placementId = placementId;
        this.scenarioId = scenarioId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placement=" + placementId + ", scenario=" + scenarioId + "}";
    }
}
