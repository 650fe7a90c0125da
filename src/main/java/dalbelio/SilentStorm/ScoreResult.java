package dalbelio.SilentStorm;

/**
 * The fields of a score reply, split at '|' by ScoreFetcher.parseResponse. It prints 11 slots and
 * clears the one after the last separator, so 12 are kept.
 */
public final class ScoreResult
{
    
    public String[] returnValues = new String[12];
}
