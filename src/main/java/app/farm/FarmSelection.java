package app.farm;

import dk.ixnefen.persistence.models.SelectedFarm;

import java.util.List;

/**
 * The farms the user has selected, kept in memory. SelectedFarmsFlow copies each new selection from
 * the selectedFarm table into it.
 */
public interface FarmSelection {

  void setSelectedFarms(List<SelectedFarm> farms);

  List<Integer> getSelectedFarmIds();

  boolean isSelectionValid();
}
