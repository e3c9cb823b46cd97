/*
 * Supplies the title and message text for a permission prompt.
 */
package app.permission;

public interface PermissionLabels {

  String getTitle();


  String getMessage();
}
