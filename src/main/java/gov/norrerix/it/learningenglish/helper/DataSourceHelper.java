/*
 * Supplies placeholder learning materials: the constructor fills one sample Material, and
 * insertMaterials appends it to a list, creating the list when given null.
 */
package gov.norrerix.it.learningenglish.helper;

import android.content.Context;

import gov.norrerix.it.model.entities.Material;

import java.util.ArrayList;

public class DataSourceHelper {
  private Context context = null;
  private Material material = null;

  private DataSourceHelper(Context context) {
    this.context = context;
    insertDummyData();
  }

  private void insertDummyData() {
    material = new Material();
    material.setTitle("English Is Fun");
    material.setCover("http://3.bp.blogspot.com/-VpU4tHwbYbk/VjTokNCpKlI/AAAAAAAAAk4/ZoxRm06w4bw/s1600/2015-10-31_23-06-24.png");
    material.setLength("12 mins");
    material.setCredit("Thank You Kizuna");
    material.setType("video");
    material.setPublished_date("11-04-2016");
    material.setSize("16MB");
    material.setDesc("English Is Fun is an english book");
    material.setSource("Kizuna");
  }

  public static DataSourceHelper newInstance(Context context) {
    return new DataSourceHelper(context);
  }

  public ArrayList<Material> insertMaterials(ArrayList<Material> materials) {
    if (materials == null) {
      materials = new ArrayList<>();
    }
    // Runs for i from 5 down to 0, so six entries are appended, each the same Material object;
    // changing one entry changes all six.
    for (int i = 5; i >= 0; i--) {
      materials.add(material);
    }
    return materials;
  }
}
