/*
 * Room entity class that declares no columns and no primary key.
 */
package app.cache;

import androidx.room.Entity;

@Entity
public class NewFriendEntity {
}
