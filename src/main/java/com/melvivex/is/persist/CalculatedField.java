package com.melvivex.is.persist;

import java.io.Serializable;

/**
 *  Marker Interface used for identifying an entities 
 *  Calculated Fields (user defined).
 */
public interface CalculatedField extends Serializable
{
}
