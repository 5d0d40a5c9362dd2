package eprs.smartbuyer;

public class ObjectItem {
	
	public int itemId;

   public int getid() {
       return itemId;
   }

   public String getdes() {
       return name;
   }

   public String itemName;
   public String name;

   public ObjectItem(int itemId, String itemName, String name)
   {
       this.itemId = itemId;
       this.itemName = itemName;
       this.name = name;
   }

}
