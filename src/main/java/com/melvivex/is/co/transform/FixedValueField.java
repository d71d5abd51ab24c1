package com.melvivex.is.co.transform;

/**
 * This field represents a fixed data element, no one can set its value,
 * but anyone can read it.
 * 
 */
public class FixedValueField extends BaseField {

  /**
   * Constructor for FixedValueField.
   * 
   * @param aFormat non-null format object represents information about this pattern  
   * @param aName the name of this field
   */
  public FixedValueField(Format aFormat, String aName) {
      super(aFormat, aName);
      // The format's pattern is the constant value itself, not a formatting pattern.
      fixedValue = aFormat.getPattern();
  }

  /**
   * Chained constructor, to be provided for subclasses only
   */
  protected FixedValueField() {
  }

  /**
   * @see BaseField#setFieldValue(Object)
   */
  public void setFieldValue(Object aIgnored) {
    //anyone can read it, no one can set it
  }

  /**
   * @see BaseField#getFieldValue()
   */
  public Object getFieldValue() {
    return fixedValue;
  }

  /**
   * @see BaseField#getRawValue()
   */
  public String getRawValue() {
    // Always the pattern, whatever text occupied this position when parsing.
    return fixedValue;
  }
  
  /**
   * @see BaseField#isValid()
   */
  public boolean isValid() {
    // Format's public constructor rejects a null pattern, so this is true for such fields and
    // stays true after clear().
    return fixedValue != null;
  }

  /**
   * @see BaseField#clear()
   */
  public void clear() {
    //No value is held, nothing to do here.
  }

  /**
   * @param aValue
   * @see BaseField#setRawValue(String)
   */
  public void setRawValue(String aValue) throws InvalidDataException {
    //no one can set this value
  }

  /**
   * @return String
   * @see BaseField#getFormattedValue()
   */
  public String getFormattedValue() {
    // Returned without padding, so its width is the pattern's length rather than getLength().
    return fixedValue;
  }

  private String fixedValue;
}
