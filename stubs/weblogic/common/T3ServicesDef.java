/*
 * Stand-in for WebLogic's server services handle (weblogic.common.T3ServicesDef), which can't be
 * had here. The project's code only hands it on, so it is a type only.
 */
package weblogic.common;

public interface T3ServicesDef {
}
