package app.data.products2;

import dk.ixnefen.persistence.models.SelectedFarm;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Farms are read only as a stream. Writes and deletes take a Continuation.
 */
public interface SelectedFarmDao {
  h.a.z1.d<List<SelectedFarm>> observeFarms();

  Object insertFarm(SelectedFarm farm, Continuation<? super Unit> continuation);

  Object deleteFarmById(int farmId, Continuation<? super Unit> continuation);

  Object deleteAllFarms(Continuation<? super Unit> continuation);
}
