/*
 * A Bukkit plugin that runs a kit-based PvP mode. Most of its handlers act only in a world named
 * "kitpvp", compared ignoring case. Players pick a kit either by typing a command or by clicking
 * an item in a nine-slot menu that opens from a nether star. A menu click runs the matching
 * command through performCommand, so both paths end in onCommand and pass the same permission and
 * one-kit checks. Kit membership is kept as player names in string lists, which the event handlers
 * read to grant abilities; joining, most deaths and the Reset command remove those names again.
 */
package chrome;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * The class is both the plugin and its only listener. It registers itself in onEnable and
 * overrides JavaPlugin's onCommand to handle its commands, so all state lives in the fields below.
 */
public class Main extends JavaPlugin implements Listener {
	//ArrayList section
	ArrayList<String> kits = new ArrayList<String>();
	/**
	 * Names of rogues whose vanish has been used. A name is added on activation and removed by a
	 * task scheduled 1180 ticks later, or on death. While the name is present, onClickItem refuses
	 * a new vanish.
	 */
	ArrayList<String> rogueCooldown = new ArrayList<String>();
	/**
	 * Names allowed to vanish with the beacon; onClickItem checks this list. It is filled only by
	 * the rogue command.
	 */
	ArrayList<String> rogue = new ArrayList<String>();
	/**
	 * Names whose right-click on a player slows the target. Only protectorRightClick reads this
	 * list.
	 */
	ArrayList<String> protector = new ArrayList<String>();
	/**
	 * Warriors are handled differently in onDeath: they keep their list entries and drops, and
	 * only their max health is reset.
	 */
	ArrayList<String> warrior = new ArrayList<String>();
	ArrayList<String> Archer = new ArrayList<String>();
	ArrayList<String> Snowman = new ArrayList<String>();
	    
	//onEnable's begin here
	public void onEnable() {
		// Without this registration none of the @EventHandler methods receive events. Commands do
		// not need it, because they reach the overridden onCommand.
		getServer().getPluginManager().registerEvents(this, this);
	}
	    
	//onDisable's here
	public void onDisable() {
	}
	
	
	//GUI section
	public void openGUI(Player player) {
		// Players without this node get nothing, silently. onPlayerInteract also requires
		// gui.toggle before calling here, so the menu needs both permissions.
		if(player.hasPermission("ZsanePvP.gui")) {
			// A one-row, nine-slot inventory with no holder. onInventoryClick never checks this
			// title; it reacts to the clicked item's material alone.
			Inventory inv = Bukkit.createInventory(null, 9,ChatColor.RED + "ZsanePvP");
					    	
			// The material of each item is what onInventoryClick switches on to pick a command.
			// Changing a material here means changing the matching case there. The display names
			// set below are labels only.
			ItemStack Warrior = new ItemStack(Material.DIAMOND_SWORD);
			ItemMeta WarriorMeta = Warrior.getItemMeta();
			ItemStack archer = new ItemStack(Material.BOW);
			ItemMeta archerMeta = archer.getItemMeta();
			ItemStack Protector = new ItemStack(Material.DIAMOND_CHESTPLATE);
			ItemMeta ProtectorMeta = Protector.getItemMeta();
			ItemStack pyro = new ItemStack(Material.FLINT_AND_STEEL);
			ItemMeta pyroMeta = pyro.getItemMeta();
			ItemStack snowman = new ItemStack(Material.SNOW_BALL);
			ItemMeta snowmanMeta = snowman.getItemMeta();
			ItemStack rogue = new ItemStack(Material.BEACON);
			ItemMeta rogueMeta = rogue.getItemMeta();
					     
			WarriorMeta.setDisplayName(ChatColor.BLUE + "Warrior");
			Warrior.setItemMeta(WarriorMeta); 
			archerMeta.setDisplayName(ChatColor.DARK_PURPLE + "Archer");
			archer.setItemMeta(archerMeta);
			ProtectorMeta.setDisplayName(ChatColor.AQUA + "Protector");
			Protector.setItemMeta(ProtectorMeta);
			pyroMeta.setDisplayName(ChatColor.RED + "Pyro");
			pyro.setItemMeta(pyroMeta);
			snowmanMeta.setDisplayName(ChatColor.WHITE + "Snowman");
			snowman.setItemMeta(snowmanMeta);
			rogueMeta.setDisplayName(ChatColor.GRAY + "Rogue");
			rogue.setItemMeta(rogueMeta);
					     
			// Slots 0 to 5 are filled left to right, and slots 6 to 8 stay empty.
			inv.setItem(0, Warrior);
			inv.setItem(1, archer);
			inv.setItem(2, Protector);
			inv.setItem(3, pyro);
			inv.setItem(4, snowman);
			inv.setItem(5, rogue);
					     
			// Clicks in this view are cancelled by onInventoryClick, so items cannot be taken out.
			player.openInventory(inv);
			}
	}
	//End of GUI
	
	//Rclick section
	@EventHandler
    public void protectorRightClick(PlayerInteractAtEntityEvent event) {
        // Only right-clicks on players matter. The cast below relies on this guard to avoid a
        // ClassCastException on other entities.
        if (!(event.getRightClicked() instanceof Player)) return;
        
        Player player = event.getPlayer();
        Player target = (Player) event.getRightClicked();
        // The clicker must be in the kitpvp world, hold some kit, and be in the protector list.
        // The kit of the target is not checked.
        if (player.getWorld().getName().equalsIgnoreCase("kitpvp") && kits.contains(player.getName())) {
        	if (!(protector.contains(player.getName()))) return;
            // Sprinting is cleared immediately, alongside the slow.
            target.setSprinting(false);
            // The duration is in ticks and the amplifier is zero-based, so this is Slowness IV for
            // 2 ticks.
            target.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 2, 3));
        }
     }
	//end of Rclick
		
	//Reset section
	@EventHandler 
	public void onJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		// Joins outside kitpvp are left untouched. A player who later moves into the world keeps
		// whatever state they had.
		if (!player.getWorld().getName().equalsIgnoreCase("kitpvp")) return;
		// Strips every active effect, including the Integer.MAX_VALUE speed given by the Snowman
		// and rogue kits.
		for (PotionEffect effect : player.getActivePotionEffects()) {
	        		player.removePotionEffect(effect.getType());
	    		}
		    		
		// Both the main inventory and the armor slots are emptied, because kit armor is placed
		// directly into the armor slots.
		player.getInventory().clear();
		// Passing null to setArmorContents empties all four armor slots.
		player.getInventory().setArmorContents(null);
		    		
		// Forgets any kit from a previous session so the player can choose again. rogueCooldown is
		// not touched here and is left for its pending removal task.
		if (kits.contains(player.getName())) {kits.remove(player.getName());}
		if (Archer.contains(player.getName())) {Archer.remove(player.getName());}
		if (protector.contains(player.getName())) {protector.remove(player.getName());}
		if (rogue.contains(player.getName())) {rogue.remove(player.getName());}
		if (Snowman.contains(player.getName())) {Snowman.remove(player.getName());}
		if (warrior.contains(player.getName())) {warrior.remove(player.getName());}
	    // A warrior who quit with max health 30 may come back above 20. For example, with health
	    // 28 this sets health to 20.
	    if (player.getHealth() > 20) { player.setHealth(20); }
	    	    	    		
	    }
	//End Of Reset
	    
	//Item Spawn
	@EventHandler
    public void onItemSpawn(ItemSpawnEvent event) {
        // Every dropped item entity is removed as soon as it spawns. There is no world check, so
        // this applies in every world. It covers death drops and items players throw.
        if (event.getEntityType() == EntityType.DROPPED_ITEM) {
            event.getEntity().remove();
    		}
        }
    //End Of Item Spawn
	    
	//GUI Interaction
	@EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // The clicker is cast to Player without a check.
        Player player = (Player) event.getWhoClicked();
        // Clicks outside kitpvp are left alone.
        if(!player.getWorld().getName().equalsIgnoreCase("kitpvp")) return;
            	    
        // Empty slots and items without meta are ignored. The check looks only at the item, not at
        // which inventory is open, so any item with meta that is clicked in kitpvp reaches the
        // switch.
        if (event.getCurrentItem() == null
        	|| event.getCurrentItem().getType() == Material.AIR
            || !event.getCurrentItem().hasItemMeta()) return;
    	    	    	
        // Each menu material runs its kit command as the player, so onCommand's permission and
        // one-kit checks still apply. The inventory is then closed and the click cancelled so the
        // icon is not picked up.
        switch (event.getCurrentItem().getType()) {        
    		case BEACON:
    			player.performCommand("rogue");
    			player.closeInventory();
    			event.setCancelled(true);
    		break;
    			            
            case FLINT_AND_STEEL:
                // onCommand matches labels ignoring case, so "Pyro" reaches the pyro branch.
                player.performCommand("Pyro");
            	player.closeInventory();
            	event.setCancelled(true);
            break;
                    	    	
            case BOW:
            	player.performCommand("Archer");
            	player.closeInventory();
            	event.setCancelled(true);
            break;
                    	    	
            case DIAMOND_SWORD:
                player.performCommand("Warrior");
                player.closeInventory();
                event.setCancelled(true);
            break;
                    	    	
            case DIAMOND_CHESTPLATE:
                player.performCommand("Protector");
                player.closeInventory();
                event.setCancelled(true);
            break;
                    	    	
            case SNOW_BALL:
                player.performCommand("Snowman");
            	player.closeInventory();
            	event.setCancelled(true);
            break;
                    	    	
            // Any other item with meta also closes the inventory and is not moved.
            default:
            	player.closeInventory();
            	event.setCancelled(true);
            	break;
    	}
    }
	//End of GUI interaction
	    
	//Nether star interaction
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event){  
		
		// This handler and onClickItem both receive every PlayerInteractEvent, each applying its
		// own checks.
		Action action = event.getAction();
		ItemStack item = event.getItem();
	    
		if(!event.getPlayer().getWorld().getName().equalsIgnoreCase("kitpvp")) return;
		
		// Physical actions, such as stepping on a pressure plate, and empty-hand clicks are
		// ignored. Left and right clicks with a nether star both open the menu.
		if ((action == Action.PHYSICAL) || (item == null) || (item.getType() == Material.AIR)) return;
		
		// Requires gui.toggle here; openGUI then requires ZsanePvP.gui as well.
		if ((item.getType() == Material.NETHER_STAR) && (event.getPlayer().hasPermission("gui.toggle"))){
	            openGUI(event.getPlayer());
		}
	}
	//End of Nether star interaction
		    
	//When a player dies
	@EventHandler
	public void onDeath(PlayerDeathEvent event){
		Player player = event.getEntity();
		String pn = player.getName();
	    // A dying warrior keeps every list entry and drops, and only max health returns to 20.
	    // They stay in kits after respawn, so choosing another kit is refused until a join or a
	    // Reset clears them.
	    if (warrior.contains(pn)) {
	    	player.setMaxHealth(20);
	    	return;
	    }
	    
	    // Non-warriors drop nothing, since the drop list is emptied.
	    event.getDrops().clear();

	    // ArrayList.remove(Object) does nothing when the name is absent, so removing from every
	    // list is harmless for players who were never in it. Clearing rogueCooldown here lets a
	    // rogue vanish again right after respawn.
	    kits.remove(pn);
	    protector.remove(pn);
	    rogue.remove(pn);
	    rogueCooldown.remove(pn);
	    warrior.remove(pn);
	    Archer.remove(pn);
	    Snowman.remove(pn);
	}
	//End of player death
		    
	//Snowman Attack
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onSnowman(EntityDamageByEntityEvent event) {
		// Only players are slowed, so snowballs hitting mobs are ignored.
		if (!(event.getEntity() instanceof Player)) return;
		Player player = (Player) event.getEntity();
		Entity attacker = event.getDamager();
		// Any snowball counts, whoever threw it; the thrower's kit is not checked.
		if (attacker instanceof Snowball && attacker.getWorld().getName().equalsIgnoreCase("kitpvp")) {
			// Slowness III for 2 ticks, since the amplifier is zero-based.
			player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 2, 2));
			}
		}
	//END OF SNOWMAN
		    
	//Eating
	@EventHandler(priority = EventPriority.MONITOR)
	public void onFoodLevelChange(FoodLevelChangeEvent e) {
		if(!e.getEntity().getWorld().getName().equalsIgnoreCase("kitpvp")) return;
		// Whatever the change, the resulting food level is forced to 20, so hunger stays full in
		// kitpvp.
		e.setFoodLevel(20);
			new BukkitRunnable() {
				@Override
				public void run() {
					e.setCancelled(true);
					}
				}.runTaskLater(this, 1);	    	
	}
	//end of eating
			
			//Vanishing
			
			@EventHandler
		    public void onClickItem(PlayerInteractEvent event) {
		        // Unlike the other interaction handler, this one has no world check.
		        final Player player = event.getPlayer();
		        // The held item must be a beacon, the rogue kit's vanish item.
		        if (event.hasItem() && event.getPlayer().getItemInHand().getType().equals(Material.BEACON)) {
		            // The cooldown is checked before the action type, so left clicks with the
		            // beacon also print this message while on cooldown.
		            if (rogueCooldown.contains(player.getName())) {
		                player.sendMessage(ChatColor.RED + "On Cooldown");
		                return;
		            }
		            // Only right clicks, in the air or on a block, trigger vanish.
		            if (event.getAction().equals(Action.RIGHT_CLICK_AIR) || event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
		            	// Holding a beacon is not enough; the name must be in the rogue list.
		            	if (!(rogue.contains(player.getName()))){
		            		player.sendMessage(ChatColor.RED + "You are not a Rogue");
		            		return;
		            	}
		                player.sendMessage(ChatColor.AQUA + "Vanish Activated");
		                // All four buffs last 300 ticks, about 15 seconds at 20 ticks per second.
		                // An amplifier of 2 means level III.
		                player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 300, 2));
		                player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 300, 8));
		                player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 300, 2));
		                player.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 300, 2));
		                // The name is added before any task is scheduled, so a second right-click
		                // on the same tick already hits the cooldown.
		                rogueCooldown.add(player.getName());
		                // The map is local to this call and holds the armor array captured before
		                // it is stripped, so the restore task can put it back.
		                final Map<Player, ItemStack[]> pArmor = new HashMap<>();
		                pArmor.put(player, player.getInventory().getArmorContents());
		                // One tick later the armor slots are emptied, so the invisible player
		                // shows no armor.
		                new BukkitRunnable() {
		                    @Override
		                    public void run() {
		                        player.getInventory().setArmorContents(null);
		                    }
		                }.runTaskLater(this, 1);
		                // Runs 290 ticks after activation, 10 ticks before the buffs expire. It
		                // restores the captured armor and adds a short drawback: Weakness II for
		                // 10 ticks and Slowness III for 3 ticks.
		                new BukkitRunnable() {
		                    @Override
		                    public void run() {
		                        player.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 10, 1));
		                        player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 3, 2));
		                        if (pArmor.containsKey(player)) {
		                            player.getInventory().setArmorContents(pArmor.get(player));
		                        }
		                        player.sendMessage(ChatColor.GRAY + "That was hard on your body");
		                    }
		                }.runTaskLater(this, 290);
		                // The cooldown clears 1180 ticks after activation. That is about 59
		                // seconds in total, or about 44 seconds after the 300-tick buffs end.
		                new BukkitRunnable() {
		                    @Override
		                    public void run() {
		                        rogueCooldown.remove(player.getName());
		                    }
		                }.runTaskLater(this, 1180);
		            }
		        }

			//End of Vanishing
		    	
		        else {
		        	// Reached for any interaction that has no item or a held item other than a
		        	// beacon, including ordinary clicks.
		        	player.sendMessage(ChatColor.RED + "no permission");
		        }
		    }
	
	/**
	 * Branches are chosen by the label as typed, ignoring case. Each kit branch checks its
	 * permission, then refuses if the name is already in kits, and returns true in all outcomes.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Non-player senders get false, and Bukkit answers that with the command's usage.
		if (!(sender instanceof Player)) return false;
		Player player = (Player) sender;

		if(commandLabel.equalsIgnoreCase("Warrior") && (sender instanceof Player)){
			if (player.hasPermission("zsane.kit.warrior")){
				if (!kits.contains(player.getName())) { 
					
					// Registers the warrior in both lists; onDeath later reads the warrior list.
					warrior.add(player.getName());
					player.sendMessage(ChatColor.BLUE + "[ZsanePvP] " + ChatColor.GOLD + "You have chosen the Warrior kit!");
					kits.add(player.getName());
							    
					// The main inventory is cleared before the kit goes in. Armor slots are
					// overwritten by the setters below.
					player.getInventory().clear();
							    	
									    		
					ItemStack SMSword = new ItemStack(Material.DIAMOND_SWORD);
					// addUnsafeEnchantment skips the level and item checks that addEnchantment
					// performs.
					SMSword.addUnsafeEnchantment(Enchantment.DURABILITY, 3);
					player.getInventory().addItem(new ItemStack(SMSword));
							    	
					player.getInventory().setHelmet(new ItemStack(Material.IRON_HELMET));
					player.getInventory().setChestplate(new ItemStack(Material.IRON_CHESTPLATE));
					player.getInventory().getChestplate().addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
					player.getInventory().setLeggings(new ItemStack(Material.IRON_LEGGINGS));
					player.getInventory().getLeggings().addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
					player.getInventory().setBoots(new ItemStack(Material.IRON_BOOTS));
							    	
							    	
					player.sendMessage(ChatColor.BLUE + "[Tip] " + ChatColor.GOLD + "Warriors get more health!" );
					// Max health must be raised before setHealth(30), because Bukkit rejects
					// health above the current max. onDeath and Reset restore the max to 20.
					player.setMaxHealth(30);
					player.setHealth(30);
				}else{
					player.sendMessage(ChatColor.DARK_RED + "[ZsanePvP] " + ChatColor.RED + "You have already chosen a kit!");
				}
			}else{
				player.sendMessage(ChatColor.DARK_RED + "[ZsanePvP] " + ChatColor.RED + "You don't have permission to recieve this kit.");
			}
					    	
			return true;
			
			} else if(commandLabel.equalsIgnoreCase("Pyro") && (sender instanceof Player)) {
				// The pyro kit is recorded only in kits, which blocks a second choice.
				if (player.hasPermission("zsane.kit.pyro")) {
					if (!kits.contains(player.getName())) { 
						// A single arrow is enough because the bow below has Infinity, which still
						// needs one arrow present.
						ItemStack Arrow = new ItemStack(Material.ARROW,1);

						ItemStack SSword = new ItemStack(Material.STONE_SWORD);
						SSword.addEnchantment(Enchantment.FIRE_ASPECT, 1);
								    		
						ItemStack FBow = new ItemStack(Material.BOW);
						// Flame level 2 exceeds the vanilla maximum of 1, hence the unsafe call.
						FBow.addUnsafeEnchantment(Enchantment.ARROW_FIRE, 2);
						FBow.addUnsafeEnchantment(Enchantment.ARROW_INFINITE, 1);
								    		

						player.sendMessage(ChatColor.BLUE + "[ZsanePvP] " + ChatColor.GOLD + "You have chosen the Pyro kit!");
						kits.add(player.getName());
								    
									    	
						player.getInventory().clear();
								    	
						player.getInventory().setHelmet(new ItemStack(Material.CHAINMAIL_HELMET));
						// Fire Protection 5 is above the vanilla maximum of 4, so the unsafe call
						// is required.
						player.getInventory().getHelmet().addUnsafeEnchantment(Enchantment.PROTECTION_FIRE, 5);
								    	
						player.getInventory().setChestplate(new ItemStack(Material.CHAINMAIL_CHESTPLATE));
						player.getInventory().getChestplate().addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
								    	
						player.getInventory().setLeggings(new ItemStack(Material.CHAINMAIL_LEGGINGS));
						player.getInventory().getLeggings().addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
								    	
						player.getInventory().setBoots(new ItemStack(Material.CHAINMAIL_BOOTS));
						player.getInventory().getBoots().addUnsafeEnchantment(Enchantment.PROTECTION_FIRE, 5);
									    
						player.getInventory().addItem(SSword);
						player.getInventory().addItem(FBow);
						player.getInventory().addItem(Arrow);	    			    	
					} else {
						player.sendMessage(ChatColor.DARK_RED + "[ZsanePvP] " + ChatColor.RED + "You have already chosen a kit!");
					}
				} else {
					player.sendMessage(ChatColor.DARK_RED + "[ZsanePvP] " + ChatColor.RED + "You don't have permission to recieve this kit.");
				}
						
					    	
				return true;
   
			} else if(commandLabel.equalsIgnoreCase("Archer") && (sender instanceof Player)) {
				// The archer is added to the Archer list and to kits.
				if (player.hasPermission("zsane.kit.archer")) {
					if (!kits.contains(player.getName())) {
						ItemStack ABow = new ItemStack(Material.BOW);
						ABow.addUnsafeEnchantment(Enchantment.ARROW_INFINITE, 1);
						ABow.addUnsafeEnchantment(Enchantment.ARROW_KNOCKBACK, 1);
						// Power II and Punch I, with Infinity above.
						ABow.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 2);
									    	
						ItemStack helm = new ItemStack(Material.LEATHER_HELMET);
						ItemStack chest = new ItemStack(Material.LEATHER_CHESTPLATE);
						ItemStack leggs = new ItemStack(Material.LEATHER_LEGGINGS);
						ItemStack boots = new ItemStack(Material.LEATHER_BOOTS);
						//Helmet
											
						LeatherArmorMeta meta = (LeatherArmorMeta) helm.getItemMeta();
						// getItemMeta returns a copy, so the dyed color only takes effect once
						// setItemMeta writes the meta back.
						meta.setColor(Color.GREEN);
						helm.setItemMeta(meta);
											
						//Chest
						LeatherArmorMeta meta2 = (LeatherArmorMeta) chest.getItemMeta();
						meta2.setColor(Color.GREEN);
						chest.setItemMeta(meta2);
											
						//Leggings
						LeatherArmorMeta meta3 = (LeatherArmorMeta) leggs.getItemMeta();
						meta3.setColor(Color.GREEN);
						leggs.setItemMeta(meta3);
											
						//Boots
						LeatherArmorMeta meta4 = (LeatherArmorMeta) boots.getItemMeta();
						meta4.setColor(Color.GREEN);
						boots.setItemMeta(meta4);
									    	
									    	
						player.sendMessage(ChatColor.BLUE + "[ZsanePvP] " + ChatColor.GOLD + "You have chosen the Archer kit!");
						Archer.add(player.getName());
						kits.add(player.getName());
						player.getInventory().clear();
									    	
									    	
						player.getInventory().addItem(new ItemStack(Material.STONE_SWORD));
						player.getInventory().addItem(ABow);
									    	
									    	
						player.getInventory().setHelmet(helm);
							  	    		
						player.getInventory().setChestplate(chest);
						player.getInventory().getChestplate().addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
									    	
									    	
						player.getInventory().setLeggings(leggs);
						player.getInventory().getLeggings().addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
									    	
									    	
									    		
						player.getInventory().setBoots(boots);
						player.getInventory().getBoots().addUnsafeEnchantment(Enchantment.PROTECTION_FALL, 2);
									    	
						// A single arrow is supplied for the Infinity bow.
						player.getInventory().addItem(new ItemStack(Material.ARROW));	 
					} else {
						player.sendMessage(ChatColor.DARK_RED + "[ZsanePvP] " + ChatColor.RED + "You have already chosen a kit!");
					}
				} else {
					player.sendMessage(ChatColor.DARK_RED + "[ZsanePvP] " + ChatColor.RED + "You don't have permission to recieve this kit.");
				}
						
					    	
				return true;
			} else if(commandLabel.equalsIgnoreCase("Protector") && (sender instanceof Player)) {
				// The protector is added to both kits and protector, enabling protectorRightClick.
				if (player.hasPermission("zsane.kit.protector")) {
					if (!kits.contains(player.getName())) {
								    
						player.sendMessage(ChatColor.BLUE + "[ZsanePvP] " + ChatColor.GOLD + "You chosen the Protector kit!");
						player.sendMessage(ChatColor.BLUE + "[Tip] " + ChatColor.GOLD + "Protectors can right-click a player at any time slowing them for 1 second and canceling sprint");
									    	
						kits.add(player.getName());
						protector.add(player.getName());
								    	
								    
								    		
						player.getInventory().clear();
								    	
						ItemStack DSword = new ItemStack(Material.IRON_SWORD);
						// addEnchantment validates the level, and Unbreaking II is within range.
						DSword.addEnchantment(Enchantment.DURABILITY, 2);
						player.getInventory().addItem(new ItemStack(DSword));
								    		
						player.getInventory().setHelmet(new ItemStack(Material.DIAMOND_HELMET));
						player.getInventory().setChestplate(new ItemStack(Material.DIAMOND_CHESTPLATE));
						player.getInventory().getChestplate().addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
								    		
						player.getInventory().setLeggings(new ItemStack(Material.DIAMOND_LEGGINGS));
						player.getInventory().getLeggings().addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
								    		
						player.getInventory().setBoots(new ItemStack(Material.DIAMOND_BOOTS));
					} else {
						player.sendMessage(ChatColor.DARK_RED + "[ZsanePvP] " + ChatColor.RED + "You have already chosen a kit!");
					}
				} else {
					player.sendMessage(ChatColor.DARK_RED + "[ZsanePvP] " + ChatColor.RED + "You don't have permission to recieve this kit.");
				}
					return true;
			} else if(commandLabel.equalsIgnoreCase("Snowman") && (sender instanceof Player)) {
					    	
				// This branch checks its own permission node, separate from the other kits.
				if (player.hasPermission("ZsanePvP.kit.snowman")) {
					if (!kits.contains(player.getName())) {

						player.sendMessage(ChatColor.BLUE + "[ZsanePvP] " + ChatColor.GOLD + "You chosen the Snowman kit!");
						kits.add(player.getName());
								    		
						player.getInventory().clear();
									    	
						//Armor declarations
					  	ItemStack KDSword = new ItemStack(Material.IRON_SWORD);
					  	ItemStack KDChestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
					  	LeatherArmorMeta AChestplate = (LeatherArmorMeta) KDChestplate.getItemMeta();
					  	KDChestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 3);
					  		
					  	AChestplate.setColor(Color.WHITE);
					  	KDChestplate.setItemMeta(AChestplate);
										
					  	ItemStack KDHelmet = new ItemStack(Material.LEATHER_HELMET);
					  	LeatherArmorMeta AHelmet = (LeatherArmorMeta) KDHelmet.getItemMeta();
					  	AHelmet.setColor(Color.WHITE);
					  	KDHelmet.setItemMeta(AHelmet);
										
					  	ItemStack KDLeggings = new ItemStack(Material.LEATHER_LEGGINGS);
					  	LeatherArmorMeta ALeggings = (LeatherArmorMeta) KDLeggings.getItemMeta();
					  	ALeggings.setColor(Color.WHITE);
					  	KDLeggings.setItemMeta(ALeggings);
										
					  	ItemStack KDBoots = new ItemStack(Material.LEATHER_BOOTS);
					  	LeatherArmorMeta ABoots = (LeatherArmorMeta) KDBoots.getItemMeta();
					  	ABoots.setColor(Color.WHITE);
					  	KDBoots.setItemMeta(ABoots);
									    	
									    	
										
					  	// These safe enchantments are within vanilla limits: Sharpness II and
					  	// Protection III.
					  	KDSword.addEnchantment(Enchantment.DAMAGE_ALL, 2);
						KDHelmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 3);
						KDChestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 3);
						KDLeggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 3);
						KDBoots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 3);
									    	
										
						//Adding to the player
								    
						player.getInventory().addItem(new ItemStack(KDSword));
						player.getInventory().setHelmet(new ItemStack(KDHelmet));
						player.getInventory().setChestplate(new ItemStack(KDChestplate));
						player.getInventory().setLeggings(new ItemStack(KDLeggings));
						// Sixty snowballs are given; their slowing effect is applied in onSnowman.
						player.getInventory().addItem(new ItemStack(Material.SNOW_BALL,60));
						player.getInventory().setBoots(new ItemStack(KDBoots));
						// A duration of Integer.MAX_VALUE makes Speed II last until it is removed
						// by join, Reset or death.
						player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, Integer.MAX_VALUE, 1));
        				player.sendMessage(ChatColor.BLUE + "[Tip] " + ChatColor.GOLD + "Your Snowballs will slow enemys for a short time!");
						}else{
							player.sendMessage(ChatColor.DARK_RED + "[ZsanePvP] " + ChatColor.RED + "You have already chosen a kit!");
									    		
						}
				} else {
					player.sendMessage(ChatColor.DARK_RED + "[ZsanePvP] " + ChatColor.RED + "You don't have permission to recieve this kit.");
				}
									    	
					
				return true;
			} else if (commandLabel.equalsIgnoreCase("rogue") && (sender instanceof Player)) {	
				// The rogue is added to kits and rogue, enabling the beacon vanish in onClickItem.
				if (player.hasPermission("zsane.kit.rogue")) {
					if (!kits.contains(player.getName())) {
								    	
						//Armor Making
						//Hat
						ItemStack rogueHat = new ItemStack(Material.LEATHER_HELMET);
						LeatherArmorMeta AHat = (LeatherArmorMeta) rogueHat.getItemMeta();
						AHat.setColor(Color.BLACK);
						rogueHat.setItemMeta(AHat);
						rogueHat.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 3);
						//Chests
						ItemStack rogueChest = new ItemStack(Material.LEATHER_CHESTPLATE);
						LeatherArmorMeta AChest = (LeatherArmorMeta) rogueChest.getItemMeta();
						AChest.setColor(Color.BLACK);
						rogueChest.setItemMeta(AChest);
						rogueChest.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
						//legs
						ItemStack rogueLegs = new ItemStack(Material.LEATHER_LEGGINGS);
						LeatherArmorMeta ALegs = (LeatherArmorMeta) rogueLegs.getItemMeta();
						ALegs.setColor(Color.BLACK);
						rogueLegs.setItemMeta(ALegs);
						rogueLegs.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
						//Boots
						ItemStack rogueBoots = new ItemStack(Material.LEATHER_BOOTS);
						LeatherArmorMeta ABoots = (LeatherArmorMeta) rogueBoots.getItemMeta();
						ABoots.setColor(Color.BLACK);
						rogueBoots.setItemMeta(ABoots);
						rogueBoots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 3);
						// Feather Falling IV is the vanilla maximum, so addEnchantment accepts it.
						rogueBoots.addEnchantment(Enchantment.PROTECTION_FALL, 4);
						//Sword
						ItemStack SSword = new ItemStack(Material.STONE_SWORD);
						SSword.addEnchantment(Enchantment.DAMAGE_ALL, 1);
						SSword.addEnchantment(Enchantment.DURABILITY, 3);
									    	
									    	
						player.sendMessage(ChatColor.BLUE + "[ZsanePvP] " + ChatColor.GOLD + "You have been given the rogue kit!");
						player.sendMessage(ChatColor.BLUE + "[Tip] " + ChatColor.GOLD + "Right click beacon to vanish");
									    	
						kits.add(player.getName());
						rogue.add(player.getName());
									    	
									    	
																
						
						player.getInventory().clear();
						player.getInventory().setHelmet(rogueHat);
						player.getInventory().setBoots(rogueBoots);
						player.getInventory().setChestplate(rogueChest);
						player.getInventory().setLeggings(rogueLegs);
						player.getInventory().addItem(SSword);
						// The beacon is the vanish trigger that onClickItem looks for in hand.
						player.getInventory().addItem(new ItemStack(Material.BEACON));
						// Permanent Speed II, as with the Snowman kit.
						player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, Integer.MAX_VALUE, 1));
									    	
						 AHat.setDisplayName("Test");
					} else {
						player.sendMessage(ChatColor.DARK_RED + "[ZsanePvP] " + ChatColor.RED + "You have already chosen a kit!");
					}
				} else {
					player.sendMessage(ChatColor.DARK_RED + "[ZsanePvP] " + ChatColor.RED + "You don't have permission to recieve/use this kit.");
				}
						return true;
			} else if (commandLabel.equalsIgnoreCase("Reset")) {	
				// Only staff holding this node may reset others.
				if(player.hasPermission("zsane.resetkit")){
					// No argument returns false, so Bukkit also shows the usage text.
					if(args.length == 0){
						player.sendMessage(ChatColor.AQUA + "This would usually reset your own kit, but for now just use /reset pname");
						return false;	                
					} else if(args.length == 1){
						// Returns null when no online player matches the name.
						Player target = player.getServer().getPlayer(args[0]);
										        
						// Only online players who have a kit are reset. The protector list and
						// rogueCooldown are left as they are.
						if (target != null && kits.contains(target.getName())) {
							kits.remove(target.getName());
							warrior.remove(target.getName());
							rogue.remove(target.getName());
							Snowman.remove(target.getName());
							Archer.remove(target.getName());
							kits.remove(target.getName());
							// Max health is restored before setHealth so a former warrior at 30
							// goes back to 20.
							target.setMaxHealth(20);
							target.setHealth(20);
							target.getInventory().clear();
							target.getInventory().setArmorContents(null);
												    	
							for (PotionEffect effect : target.getActivePotionEffects()) {
								target.removePotionEffect(effect.getType());
							}
												    	
							target.sendMessage(ChatColor.GREEN + "[ZsanePvP] " + ChatColor.AQUA + "Your kit has been reset by a staff member!");
							player.sendMessage(ChatColor.GREEN + "[ZsanePvP] " + ChatColor.AQUA + "The player's kit has been removed!");
							return true;
						} else {
							player.sendMessage(ChatColor.DARK_RED + "[ZsanePvP] " + ChatColor.RED + "This person has not chosen a kit");
						}
					} else if(args.length >= 1) {
						player.sendMessage(ChatColor.DARK_RED + "[ZsanePvP] " + ChatColor.RED + "You have typed in to many args. Please only do /resetkit (playername).");
					}
				} else {
					player.sendMessage(ChatColor.DARK_RED + "[ZsanePvP] " + ChatColor.RED + "You do not have permission to execute this command.");
				}
					    	
				return true;
			}
		// Any label not matched above returns false.
		return false;
	}
}
