package com.melvivex.is.co.workqueue;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * Provides the possible status values for work requests. To use this class
 * in a switch statement use the statuses int value. Example:<br>
 * <code><pre>
 *    <br>
 *    WorkStatus status = request.getStatus();
 *    switch(status.getValue()) {
 *    case WorkStatus.NOT_STARTED.getValue():
 *       // do something
 *       break;
 *    case WorkStatus.IN_PROGRESS.getValue():
 *       // do something
 *       break;
 *    ...
 *    <br>
 * </pre></code>
 */
public class WorkStatus implements Serializable {

   //--------------------------------------------------------------------------
   //   STATIC DATA
   //--------------------------------------------------------------------------

   /**
    * Indicates the work request will be processed at some point in the future
    */
   public static final WorkStatus NOT_STARTED = new WorkStatus(0);

   /**
    * Indicates the work request is in the process of being worked on.
    */
   public static final WorkStatus IN_PROGRESS = new WorkStatus(1);

   /**
    * Indicates the work is done.
    */
   public static final WorkStatus COMPLETED = new WorkStatus(2);

   /**
    * Indicates that the work request was incompleted due to a problem.
    */
   public static final WorkStatus FAILED = new WorkStatus(3);

   /**
    * Indicates that the work request was abandoned without completion.
    */
   public static final WorkStatus CANCELLED = new WorkStatus(4);

   /**
    * All possible values for this enumeration
    */
   public static final WorkStatus[] ALL_VALUES =
      new WorkStatus[] {NOT_STARTED, IN_PROGRESS, COMPLETED, FAILED, CANCELLED};

   /**
    * Class type for WorkStatus
    */
   static Class workStatusType;


   //--------------------------------------------------------------------------
   //   IVARS
   //--------------------------------------------------------------------------
   private int value;
   /**
    * Computed once in the constructor, so hashCode() never recomputes it.
    */
   private int hashCode;


   //--------------------------------------------------------------------------
   //   CONSTRUCTORS
   //--------------------------------------------------------------------------
   /**
    * Provides the basic initialization of a WorkStatus which is a
    * simple enumeration. To minimize class count, an enumeration is an instance of WorkStatus that represents a valid
    * enumeration value.
    *
    * @param aValue int - the value of the enumeration; this value cannot be
    *                     changed without breaking backward compatibility
    */
   private WorkStatus(int aValue) {

      value = aValue;
      // The hash is of the class name with the value appended, so COMPLETED hashes the name ending
      // in "WorkStatus2". Equal values always give equal hashes.
      hashCode = new StringBuffer(this.getClass().getName(
         )).append(this.getValue()).toString().hashCode();
   } //end method WorkStatus


   /**
    * Prevents direct instantiation of objects of this class.
    */
   protected WorkStatus() {
      // ensure that the base class initializers are called even for the "protected"
      // members
      super();
   } //end method WorkStatus



   //--------------------------------------------------------------------------
   //   METHODS
   //--------------------------------------------------------------------------

   /**
    * Provides the value of the WorkStatus instance that matches the passed value.
    *
    * @param   aValue  int - an int whose identifier is to be retrieved
    *
    * @return  WorkStatus value for the matching int
    */
   public static WorkStatus valueOf(int aValue) {

      // Stays null when no constant carries aValue, e.g. valueOf(5).
      WorkStatus result = null;

      // scan through our static registry to look for a matching value

      for (int i = 0; i < ALL_VALUES.length; i++) {

         // Values 0 to 4 are distinct, so at most one constant can match.
         if (ALL_VALUES[i].getValue() == aValue) {

            result = ALL_VALUES[i];

            break;
         } //end if
      } //end for

      return result;
   } //end method valueOf



   /**
    * Provides the value wrapped by this WorkStatus.
    *
    * @return  int - the value wrapped by this WorkStatus
    */
   public int getValue() {
      return value;
   } //end method getValue



   //--------------------------------------------------------------------------
   // Object methods
   //--------------------------------------------------------------------------

   /**
    * Determines if the aCompare passed in as a parameter is <i>conceptually equal</i> 
    * to <i>this</i> WorkStatus. This method returns true only if
    * the class of aCompare is assignable from WorkStatus and both
    * represent the <i>same</i> value for the <i>value</i> ivar.
    *
    * @param   aCompare  Object - the object to test for equality
    *
    * @return  boolean - true aCompare is equal to <i>this</i>; false otherwise
    */
   public boolean equals(Object aCompare) {

      boolean result = false;

      // null yields false. The class is resolved once and cached in workStatusType. A subclass
      // instance also yields false, because its class is not assignable from WorkStatus.
      if ((aCompare instanceof WorkStatus) &&
            (
            aCompare.getClass().isAssignableFrom(
            (workStatusType != null) ? workStatusType :
            (workStatusType = classForName("com.melvivex.is.co.workqueue.WorkStatus"))))) {

         // Equality rests on the int alone, so a deserialized copy equals the matching constant.
         result = (this.value == ((WorkStatus) aCompare).getValue());
      } //end if

      return result;
   } //end method equals


   /**
    * Provides a hash code value for <i>this</i> Object that is based on the hash code
    * of the field on which it is based.
    *
    * @return  int - the hash code for this Object value.
    */
   public int hashCode() {
      return hashCode;
   } //end method hashCode


   /**
    * This is an ordinary public method, not the serialization hook. It maps a read status back to
    * its shared constant so that == comparisons keep working.
    */
   final public Object readObject(ObjectInputStream aIn)
   throws IOException, ClassNotFoundException {

      Object obj = aIn.readObject();

      // The stream's next object must be a WorkStatus, or the cast throws ClassCastException.
      WorkStatus stat = (WorkStatus) obj;

      // Returns null if the stored value matches no constant.
      return valueOf(stat.getValue());
   }
   // end readObject

   /**
    * Replaces a deserialized status with the shared constant of the same value, if there is one.
    */
   private Object readResolve() {
      WorkStatus result = valueOf(value);
      return (result != null) ? result : this;
   }
   
   
   /**
    * Loads the class with the given name.
    */
   static Class classForName(String className) {
      try{
         // ClassNotFoundException is rethrown as an Error, so equals need not declare a checked
         // exception.
         return Class.forName(className);
      }
      catch(ClassNotFoundException e){
         throw new NoClassDefFoundError(e.getMessage()); 
         //TODO Fix this NOT TO use NoClassDefFoundError as the cause !!!!
      }
   }//end classForName() - method
   
} //end WorkStatus - class
