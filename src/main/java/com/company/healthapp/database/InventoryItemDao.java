package com.company.healthapp.database;

import com.company.healthapp.mvp.model.InventoryItem;

import java.util.List;

/**
 * 库存物品数据访问对象
 */
public interface InventoryItemDao {
    
    /**
     * 获取所有库存物品
     */
    List<InventoryItem> getAllItems();
    
    /**
     * 根据ID获取库存物品
     */
    InventoryItem getItemById(int itemId);
    
    /**
     * 根据代码获取库存物品
     */
    InventoryItem getItemByCode(String code);
    
    /**
     * 获取指定类别的所有库存物品
     */
    List<InventoryItem> getItemsByCategory(String category);
    
    /**
     * 获取库存不足的物品
     */
    List<InventoryItem> getLowStockItems();
    
    /**
     * 插入库存物品
     */
    void insert(InventoryItem item);
    
    /**
     * 更新库存物品
     */
    void update(InventoryItem item);
    
    /**
     * 更新库存物品数量
     */
    void updateItemQuantity(int itemId, int quantity);
    
    /**
     * 更新库存物品状态
     */
    void updateItemStatus(int itemId, String status);
    
    /**
     * 删除库存物品
     */
    void deleteItem(int itemId);
    
    /**
     * 删除所有库存物品
     */
    void deleteAllItems();
}
