/*
 * Stopwatch that reports time since start and time since the previous report in readable units.
 * start() should be called first; otherwise both fields are 0 and elapsed times count from the
 * epoch.
 */
package fake.utils;

import java.util.Locale;

@SuppressWarnings("WeakerAccess") public class TimeWatch {
	private long startTime;
	private long cacheTime;
	private static final long HOUR		        = 1000 * 60 * 60;
	private static final long MIN	            = 1000 * 60;
	private static final long SEC	            = 1000;
	private static final double HOUR_UNIT       = 1000 * 60 * 60.;
	private static final double MIN_UNIT        = 1000 * 60.;
	private static final double SEC_UNIT        = 1000.;
	
	@SuppressWarnings("unused")
    public String getTime(){
		long now = System.currentTimeMillis();
		// Each call moves cacheTime, so dt measures the time since the previous call. For example,
		// calls at 2000 ms and 9500 ms after start give a dt of "7.50 sec".
		String str = String.format("[t : %s | dt : %s]", toTimeString(now-startTime), toTimeString(now-cacheTime));
		cacheTime = now;
		return str;
	}
	
	@Override
	public String toString(){
		return getTime();
	}
	
	@SuppressWarnings("unused")
    public long getStartTime(){
		return startTime;
	}
	
	public TimeWatch start(){
		cacheTime = startTime = System.currentTimeMillis();
		return this;
	}
	
	@SuppressWarnings("unused")
    public boolean isTimeout(long assume){
		return System.currentTimeMillis()-startTime>assume;
	}
	
	/**
	 * Thresholds: below 5000 ms the value is shown as ms, below 300 s as sec, below 120 min as
	 * min, and otherwise as hours. For example, 450000 ms gives "7.50 min".
	 */
	private String toTimeString(long ms){
		if (ms < 5 * SEC) {
			return  String.format("%s ms", ms);
		}
		else if (ms < 300 * SEC) {
			return String.format(Locale.ENGLISH, "%.2f sec", ms/ SEC_UNIT);
		}
		else if (ms < 120 * MIN) {
			return String.format(Locale.ENGLISH, "%.2f min", ms/ MIN_UNIT);
		}
		else  {
			return String.format(Locale.ENGLISH, "%.2f hour", ms/ HOUR_UNIT);
		}
	}
	
}
