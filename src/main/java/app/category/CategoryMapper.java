/*
 * Translates between category numbering schemes: toCategoryCode maps an integer id onto another
 * integer code, and fromCategoryName maps a Danish category name onto an integer. Both methods are
 * static and keep no state.
 */
package app.category;

public final class CategoryMapper {

  public static final int toCategoryCode(Integer categoryId) {
      // Stays 0 for null or any id outside 0 to 6; otherwise exactly one branch matches, giving
      // 0→7, 1→6, 2→4, 3→3, 4→2, 5→1, 6→5, so id 4 yields 2.
      int category = 0;

    if (categoryId != null && categoryId.intValue() == 0) {
      category = 7;
    }
    if (categoryId != null && categoryId.intValue() == 1) {
      category = 6;
    }
    if (categoryId != null && categoryId.intValue() == 2) {
      category = 4;
    }
    if (categoryId != null && categoryId.intValue() == 4) {
      category = 2;
    }
    if (categoryId != null && categoryId.intValue() == 5) {
      category = 1;
    }
    if (categoryId != null && categoryId.intValue() == 3) {
      category = 3;
    }
    if (categoryId != null && categoryId.intValue() == 6) {
      category = 5;
    }

    return category;
  }

  public static final int fromCategoryName(String categoryName) {
    // Stays 200 for null or any name without an exact match, because a string switch compares with
    // equals and is case-sensitive.
    int category = 200;

    if (categoryName != null) {
      switch (categoryName) {
        case "Ukrudtsmiddel":
          category = 1;
          break;
        case "Svampemiddel":
          category = 0;
          break;
        case "Skadedyrsmiddel":
          category = 2;
          break;
        case "Additiv":
          category = 4;
          break;
        case "Vækstreguleringsmiddel":
          category = 3;
          break;
        case "Micronæringsstof":
          category = 5;
          break;
        case "Jorddesinfektionsmiddel":
          category = 6;
          break;
        case "Elicitorrer":
          category = 7;
          break;
        case "Bejdsemiddel":
          category = 8;
          break;
        case "Afskrækningsmidel":
          category = 9;
          break;
      }
    }

    return category;

  }
}
