package com.melvivex.is.util;

/**
 * This interface defines the operations used to access and use
 * sequence numbers from the database.
 * 
 */
public interface SequenceGenerator {
	/**
	 * Gets the current value of a sequence, which is the last value returned by the {@link #getNextSequence()} method.
	 * 
	 * @return The current value of the sequence
	 * @throws SequenceGenerationException
	 */
	public long getCurrentSequence() throws SequenceGenerationException;

	/**
	 * Gets the next value of a sequence, advancing the sequence.
	 * 
	 * @return The next value in the sequence
	 * @throws SequenceGenerationException
	 */
	public long getNextSequence() throws SequenceGenerationException;
}
