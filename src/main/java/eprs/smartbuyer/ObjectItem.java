/*
 * Holds one place record, with numeric id, name and cleaned description, built by dataBind for the
 * list dialog and popups.
 */
package eprs.smartbuyer;

public class ObjectItem {
	
	public int itemId;

   public int getid() {
       return itemId;
   }

   public String getdes() {
       return des;
   }

   public String itemName;
   public String des;

   public ObjectItem(int itemId, String itemName, String des)
   {
       this.itemId = itemId;
       this.itemName = itemName;
       this.des = des;
   }

}
