// Stand-in for Google Play services' Task (renamed by R8): the completed task handed to a listener.
package services;

public class TaskResult {
}
