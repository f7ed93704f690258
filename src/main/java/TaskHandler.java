public interface TaskHandler {
	
	/**
	 * start task
	 */
	void start();
	
	/**
	 * stop task
	 */
	void stop();
	
	/**
	 * handler apply task
	 * 
	 * @param task
	 */
	void handle(BaseTask task);
	
	void reset();
	
}
