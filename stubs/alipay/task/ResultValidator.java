// Stand-in for the Alipay SDK's result type check (not served): whether a task's result is of the
// kind the caller expects.
package task;

public interface ResultValidator {
    boolean isValidType(Object value);
}
