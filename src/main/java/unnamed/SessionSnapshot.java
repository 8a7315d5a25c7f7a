package unnamed;

import java.util.List;

/**
 * A saved match session (MatchSessionStore): the court, the cache's match id, its events and hits,
 * and the four slot prototypes (null where a slot is empty).
 */
public final class SessionSnapshot {
    public final String court;
    public final String matchId;
    public final List events;
    public final List hits;
    public final List prototypes;

    public SessionSnapshot(String court, String matchId, List events, List hits, List prototypes) {
        this.court = court;
        this.matchId = matchId;
        this.events = events;
        this.hits = hits;
        this.prototypes = prototypes;
    }
}
