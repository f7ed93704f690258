/**
 * One method, log; Request implements it by reporting its id to its listener.
 */
public interface Reporter {
	void log();
}
